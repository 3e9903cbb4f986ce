/*
 * Tests the loader that the factory hands out, which reads classpath resources by name. A name
 * gives all its keys, a key list a subset and an unknown name an empty set. The stream opened
 * through the loader's ClassLoader is closed after reading, and a second init switches the
 * resource. main logs key names only; tests reach PLoader's package-visible loader field and
 * static log directly.
 */
package com.solvono.common;

import static org.junit.Assert.*;

import com.obelit.common.PropertiesFactory;
import com.obelit.common.PropertiesLoader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.Test;

public class PLoaderTest
{
  /**
   * A name gives all its keys, a key list only those, an unknown name nothing.
   */
  @Test public void loadsByNameAndKeys ()
  {
    Properties all = PropertiesFactory.createPropertiesLoader ()
      .init ("cfdi.properties").getProperties ();
    assertEquals ("archivo.key", all.getProperty ("llave"));
    assertEquals ("1", all.getProperty ("numero"));
    assertEquals (2, all.size ());
    Properties some = PropertiesFactory.createPropertiesLoader ()
      .init ("cfdi.properties").getProperties (Arrays.asList ("numero"));
    assertEquals (1, some.size ());
    assertEquals ("1", some.getProperty ("numero"));
    assertTrue (PropertiesFactory.createPropertiesLoader ()
		.init ("none.properties").getProperties ().isEmpty ());
  }

  /**
   * The stream that a lookup opens is closed once read.
   */
  @Test public void closesStream ()
  {
    // A one-element array lets the anonymous stream record the close call, since a captured local
    // must be effectively final.
    final boolean[] closed = { false };
    PLoader loader = new PLoader ();
    // Replacing the ClassLoader makes any lookup return an in-memory "a=b" stream whatever the
    // name, so no resource file is needed.
    loader.loader = new ClassLoader ()
    {
      @Override public InputStream getResourceAsStream (String name)
      {
	return new ByteArrayInputStream ("a=b".getBytes ())
	{
	  @Override public void close ()
	  {
	    closed[0] = true;
	  }
	};
      }
    };
    assertEquals ("b", loader.init ("stream.properties").getProperties ()
		  .getProperty ("a"));
    assertTrue (closed[0]);
  }

  /**
   * A second init on one loader loads the second name.
   */
  @Test public void initAgainLoadsNewName ()
  {
    PropertiesLoader loader = PropertiesFactory.createPropertiesLoader ();
    assertNotNull (loader.init ("cfdi.properties").getProperties ()
		   .getProperty ("llave"));
    Properties other = loader.init ("other.properties").getProperties ();
    assertEquals ("valor", other.getProperty ("otra"));
    assertNull (other.getProperty ("llave"));
    // Calling getProperties again without init must give back the identical Properties instance.
    assertSame (other, loader.getProperties ());
  }

  /**
   * main logs the key names of cfdi.properties, not their values.
   */
  @Test public void mainLogsKeyNames ()
  {
    final List<String> messages = new ArrayList <> ();
    Handler handler = new Handler ()
    {
      @Override public void publish (LogRecord record)
      {
	messages.add (record.getMessage ());
      }

      @Override public void flush ()
      {
      }

      @Override public void close ()
      {
      }
    };
    // Removing the handler in finally keeps a failing main from leaving it on the shared static
    // logger.
    PLoader.log.addHandler (handler);
    try
      {
	PLoader.main (new String[0]);
      }
    finally
      {
	PLoader.log.removeHandler (handler);
      }
    assertTrue (messages.containsAll (Arrays.asList ("llave", "numero")));
    // The values of cfdi.properties must not appear among the logged messages.
    assertFalse (messages.contains ("archivo.key"));
    assertFalse (messages.contains ("1"));
  }
}
