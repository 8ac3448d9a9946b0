package com.dorvovio.englishquizSplit;

import android.app.Activity;

/** The screen that a push notification opens. */
public class Natives extends Activity {
}
