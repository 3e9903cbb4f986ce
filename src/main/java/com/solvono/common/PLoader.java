package com.solvono.common;

import com.obelit.common.PropertiesFactory;
import com.obelit.common.PropertiesLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PLoader
  implements PropertiesLoader
{
  String name;

  ResourceBundle resource = null;

  /**
   * Filled on the first getProperties call after init and kept; later calls reuse it until init is
   * called again.
   */
  Properties result;

  ClassLoader loader;

  final static Logger log = Logger
    .getLogger (PLoader.class.getName ());

  @Override public PropertiesLoader init (String reference)
  {
    name = reference;
    result = null;
    return this;
  }

  @Override public Properties getProperties ()
  {
    return getProperties (null);
  }

  /**
   * Return a Properties object loaded with data from a file with the name.
   * @param keys key based filter
   * @return resource with key filter 
   */
  @Override public Properties getProperties (List<String> keys)
  {
    InputStream in = null;
    Properties returnValue;
    String nextKey;

    if (loader == null)
      {
	loader = ClassLoader.getSystemClassLoader ();
      }
    log.log (Level.INFO, name);
    // First lookup: the name as an absolute path from the classpath root, through this class.
    try
      {
	in = getClass ().getResourceAsStream ("/" + name);	
	log.info("loaded");
	if (in == null) {
	    log.log (Level.INFO, "/");	  
	} else {
	    log.info("not null");	    
	}
      }
    catch (NullPointerException e)
      {
	Logger.getLogger (PLoader.class.getName ())
	  .log (Level.SEVERE, null, e);
      }
    // Only the first call after init reads the resource; if neither lookup finds it, an empty
    // Properties is cached.
    if (result == null)
      {
	result = new Properties ();
	if (in == null)
	  {
	    in = loader.getResourceAsStream (name);
	  }
	try
	  {
	    if (in == null)
	      {
		log.log (Level.INFO, "/");
	      }
	    else
	      {
		result.load (in);
		log.log (Level.INFO, "ok");
	      }
	  }
	catch (IOException error)
	  {
	    log.log (Level.SEVERE, "fail", error);
	  }
      }
    try
      {
	if (in != null)
	  {
	    in.close ();
	  }
      }
    catch (IOException error)
      {
	log.log (Level.SEVERE, "fail", error);
      }
    if (keys == null)
      {
	// With no filter, the cached instance itself is returned, so a caller's changes show in later
	// calls.
	returnValue = result;
      }
    else
      {
	returnValue = new Properties ();
	for (Iterator < String > iterator = keys.iterator ();
	     iterator.hasNext (); )
	  {
	    nextKey = iterator.next ();
	    // Every requested key must exist, because setProperty throws NullPointerException on a
	    // null value.
	    returnValue.setProperty (nextKey,
				     result.getProperty (nextKey));
	  }
      }
    return returnValue;
  }

  public static void main (String[] argument)
  {
    List group = null;
    String keyName = null;
    Object temporalValue = null;
    Enumeration key;

    log.log (Level.INFO, "main");
    group = new ArrayList <> ();
    group.add ("llave");
    group.add ("numero");
    Properties value =
      PropertiesFactory.createPropertiesLoader ()
      .init ("cfdi.properties").getProperties ();
    // Logs only the key names of cfdi.properties, not their values.
    key = value.keys ();
    while (key.hasMoreElements ())
      {
	temporalValue = key.nextElement ();
	keyName = temporalValue == null ? "" : temporalValue.toString ();
	log.log (Level.INFO, keyName);
      }
  }
}
