/*
 * Shows a list of cached app recommendations over a background image, or closes right away when
 * the cache holds nothing. onCreate loads the list from IxlaRelCache and takes the background
 * bitmap from the SDK's lifecycle callbacks object. It then sets up a vertical RecyclerView whose
 * adapter routes item taps to OpenStoreLambda, and animates the title and close views in from
 * fully transparent. Tapping the close view finishes the activity and opens the home screen.
 */
package com.free.android.app.coolappslibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanoria.android.apps.gps.odometer.R;

import app.ixlarel.ui.AlphaResetListener;
import app.ixlarel.ui.AlphaRestoreListener;
import app.ixlarel.ui.BottomSpacingDecoration;
import app.ixlarel.ui.IxlaRelAdapter;
import app.ixlarel.ui.IxlaRelCache;
import app.ixlarel.ui.IxlaRelModel;
import app.ixlarel.ui.IxlaRelSdk;
import app.ixlarel.ui.OpenStoreLambda;
import app.ixlarel.ui.RecommendationLifecycleCallbacks;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IxlaRelActivity extends AppCompatActivity implements View.OnClickListener {
	public static final int NONE = 0;

	@Override
	public void onClick(View v) {
		Intrinsics.checkNotNullParameter(v, "v");
		finish();
		// Finishing first and then firing the MAIN/HOME intent puts the home screen in front,
		// instead of whatever activity lay beneath this one.
		Intent startMain = new Intent("android.intent.action.MAIN");
		startMain.addCategory("android.intent.category.HOME");
		// 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the home activity be started from
		// here in its own task.
		startMain.setFlags(268435456);
		startActivity(startMain);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cool_apps);
		final List<IxlaRelModel> appsList = IxlaRelCache.loadCachedApps();
		// A null or empty cache leaves nothing to show, so the activity closes before it looks up
		// views or reads the SDK callbacks.
		if (appsList == null || appsList.isEmpty()) {
			finish();
			return;
		}
		ImageView blurredBgImgView = (ImageView) findViewById(R.id.blurred_bg_img_view);
		Intrinsics.checkNotNullExpressionValue(blurredBgImgView, "findViewById(R.id.blurred_bg_img_view)");
		View ixlaRelCloseTextView = findViewById(R.id.cool_apps_close_tv);
		Intrinsics.checkNotNullExpressionValue(ixlaRelCloseTextView, "findViewById(R.id.cool_apps_close_tv)");
		View ixlaRelRecyclerView = findViewById(R.id.ixlaRelRecyclerView);
		Intrinsics.checkNotNullExpressionValue(ixlaRelRecyclerView, "findViewById(R.id.ixlaRelRecyclerView)");
		RecyclerView recyclerView = (RecyclerView) ixlaRelRecyclerView;
		RecommendationLifecycleCallbacks ixlaRelController = IxlaRelSdk.lifecycleCallbacks;
		// The callbacks object must be set before this activity starts, or a Kotlin
		// uninitialized-property exception is thrown; the following throw null is never reached.
		if (ixlaRelController == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ixlaRelController");
			throw null;
		}

		// The bitmap held by the callbacks object becomes the background, which then runs the
		// fade_slightly_back_anim animation.
		blurredBgImgView.setImageBitmap(ixlaRelController.iconBitmap);
		Animation fadeBackAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_slightly_back_anim);
		blurredBgImgView.startAnimation(fadeBackAnimation);
		// The activity is the close view's listener, so onClick handles taps on it.
		ixlaRelCloseTextView.setOnClickListener(this);
		recyclerView.addItemDecoration(new BottomSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.cool_apps_row_padding)));
		// Fixed size tells RecyclerView that adapter changes do not change its own dimensions, so
		// it can skip a full re-layout of itself.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		recyclerView.setAdapter(new IxlaRelAdapter(this, appsList, new OpenStoreLambda(this)));
		View ixlaRelTextView = findViewById(R.id.cool_apps_tv);
		Intrinsics.checkNotNullExpressionValue(ixlaRelTextView, "findViewById(R.id.cool_apps_tv)");
		// Alpha starts at 0 so the title is invisible until its slide-in animation plays; the
		// listener attached below receives that animation's events.
		ixlaRelTextView.setAlpha(0.0F);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_down);
		ixlaRelTextView.startAnimation(animation);
		animation.setAnimationListener(new AlphaResetListener(ixlaRelTextView));
		Animation closeAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
		// The close view follows the same pattern: it is hidden first and then slides up, with its
		// own listener on the animation.
		ixlaRelCloseTextView.setAlpha(0.0F);
		ixlaRelCloseTextView.startAnimation(closeAnimation);
		closeAnimation.setAnimationListener(new AlphaRestoreListener(ixlaRelCloseTextView));
	}
}
