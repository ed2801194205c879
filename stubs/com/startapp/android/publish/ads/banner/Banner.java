// Stand-in for the StartApp SDK, an ad service that is not served here: a banner that stays empty.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.view.View;

public class Banner extends View {

    public Banner(Activity activity) {
        super(activity);
    }
}
