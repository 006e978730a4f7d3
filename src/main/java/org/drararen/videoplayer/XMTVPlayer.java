/*
 * Player activity that declares nothing and inherits everything from BasePlayerActivity.
 */
package org.drararen.videoplayer;

import app.core.BasePlayerActivity;

public class XMTVPlayer extends BasePlayerActivity {
}
