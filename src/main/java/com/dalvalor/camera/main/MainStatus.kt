/*
 * Abstract main-screen status that is also an OnBackPressed; its private constructor lets only
 * classes nested inside it extend it.
 */
package com.dalvalor.camera.main

abstract class MainStatus private constructor() : OnBackPressed
