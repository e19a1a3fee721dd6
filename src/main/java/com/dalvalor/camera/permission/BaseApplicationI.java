package com.dalvalor.camera.permission;

/**
 * Contract for whatever initialises the base module layer.
 */
public interface BaseApplicationI {

	/**
	 * @Description 初始化基层module
	 */
	public void initBaseApplication();

}
