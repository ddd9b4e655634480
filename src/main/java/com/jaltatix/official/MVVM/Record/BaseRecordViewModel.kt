/*
 * Abstract repository base that RecordViewModel takes as its type bound.
 */
package com.jaltatix.official.MVVM.Record

import android.app.Application
import com.jaltatix.official.cells.BaseRepository

abstract class BaseRecordViewModel(application: Application) : BaseRepository(application)
