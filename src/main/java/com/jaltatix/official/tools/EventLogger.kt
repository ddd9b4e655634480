/*
 * Exposes four companion methods, each taking a tag and a message, so callers can invoke them
 * without creating an EventLogger.
 */
package com.jaltatix.official.tools

/**
 * Logging calls that currently do nothing.
 */
class EventLogger{

    companion object {
        fun info (tag: String, message: String){
        }

        fun warn (tag: String, message: String){
        }

        fun error (tag: String, message: String){
        }

        fun debug (tag: String, message: String){
        }
    }
}
