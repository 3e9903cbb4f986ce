package com.obelit.common;

import java.util.List;
import java.util.Properties;

/**
 * Loads a named properties resource.
 */
public interface PropertiesLoader
{
  /**
   * Set the name of the resource to load.
   * @param reference resource name
   * @return this loader
   */
  PropertiesLoader init (String reference);

  /**
   * @return every key of the resource
   */
  Properties getProperties ();

  /**
   * @param keys key based filter
   * @return only the given keys of the resource
   */
  Properties getProperties (List<String> keys);
}
