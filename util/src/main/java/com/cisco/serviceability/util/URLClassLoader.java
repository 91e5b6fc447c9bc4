package com.cisco.serviceability.util;

import java.net.URL;

public class URLClassLoader extends java.net.URLClassLoader {

	/** The arguments are ignored; the loader starts without any URLs. */
	public URLClassLoader( String packagename, String directory ) {
		// With no URLs, every lookup goes to the parent, the system class loader.
		super( new URL[] {} );
	}
}
