package com.shuyu.gsyvideoplayer.model;

/**
 * Stand-in for GSYVideoPlayer's GSYModel (served by no registry): handed to the init listener with each prepare of the
 * manager; the project's listeners read none of its members.
 */
public class GSYModel {
}
