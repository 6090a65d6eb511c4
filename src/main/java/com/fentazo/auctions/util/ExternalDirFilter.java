/*
 * Filename filter that accepts exactly one entry: a file named .pwDebug sitting directly in the
 * directory given at construction.
 */
package com.fentazo.auctions.util;

import java.io.File;
import java.io.FilenameFilter;

class ExternalDirFilter implements FilenameFilter {
  private final RESTServerPrefs prefs;
  private final File externalDir;
  
  ExternalDirFilter( RESTServerPrefs prefs, File externalDir) {
    this.prefs = prefs;
    this.externalDir = externalDir;
  }
  
  @Override
  public boolean accept(File dir, String filename) {
    return externalDir.equals(dir) && ".pwDebug".equals(filename);
  }
  
}
