/*
 * Checks that URLClassLoader resolves EventSender to the very class object the test uses and
 * throws ClassNotFoundException for a name that does not exist.
 */
package com.cisco.serviceability.util;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class URLClassLoaderTest {
    @Test
    public void loadsFromTheClassPathOnly() throws Exception {
        URLClassLoader loader = new URLClassLoader("com.cisco", "classes");
        assertSame(EventSender.class, loader.loadClass(EventSender.class.getName()));
        assertThrows(ClassNotFoundException.class, () -> loader.loadClass("com.cisco.NoSuchClass"));
    }
}
