package com.dalvalor.camera;

public final class R {

}
