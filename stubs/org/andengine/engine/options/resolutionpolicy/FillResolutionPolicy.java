// Stand-in for AndEngine (GLES2-AnchorCenter), written for this app: only what it calls.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
