package com.velrovan.serbianbible.Entity.roomEntity

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The store's product cache, for the screens: each call answers at once from Room. */
class DbviewmodelProduct(application: Application) : AndroidViewModel(application),
    ProductDao by AppDatabase.getInstance(application).productDao()
