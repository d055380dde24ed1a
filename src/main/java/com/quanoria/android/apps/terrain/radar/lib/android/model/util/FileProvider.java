/*
 * Declares FileProvider as an empty subclass of N.g_2, adding no members.
 */
package com.quanoria.android.apps.terrain.radar.lib.android.model.util;

import N.g_2;

public final class FileProvider extends g_2 {
}
