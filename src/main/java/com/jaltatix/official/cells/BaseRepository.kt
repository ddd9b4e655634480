/*
 * Repository base that gives subclasses the PlanetDataBase instance obtained from the application,
 * under two property names.
 */
package com.jaltatix.official.cells

import android.app.Application
import com.jaltatix.official.Room.PlanetDataBase

abstract class BaseRepository(application: Application) {
    protected val database: PlanetDataBase = PlanetDataBase.getInstance(application)
    protected val dataBase get() = database

}
