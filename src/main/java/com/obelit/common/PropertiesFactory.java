package com.obelit.common;

import com.solvono.common.PLoader;

/**
 * Hands out the project's PropertiesLoader.
 */
public class PropertiesFactory
{
  /**
   * @return a new loader
   */
  public static PropertiesLoader createPropertiesLoader ()
  {
    return new PLoader ();
  }
}
