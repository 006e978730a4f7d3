/*
 * Main screen activity; it declares nothing and inherits everything from DataManager.
 */
package org.drararen.videoplayer;

import app.core.DataManager;

public class DrararenMainActivity extends DataManager {
}
