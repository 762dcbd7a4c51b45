/*
 * Launch screen: on create it records the screen size, sets fonts and colors on eight buttons,
 * fades them in with a tween timeline, and starts the ad SDKs. A background thread ticks the
 * shared TweenManager on the UI thread about every 16 ms until onDestroy clears
 * isAnimationRunning. The store button sets isShared and opens a randomly chosen ad offer; the
 * next onResume then adds sharedHints hints through PrefClass and clears the flag. The start, pack
 * and help buttons open other activities, and start passes the last pack and level from GameSaver.
 */
package siy.tentsunagi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.appflood.AppFlood;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.live_aid.aid.AdController;

import net.app_c.cloud.sdk.AppCCloud;

import siy.tentsunagi.utils.DataHandler;
import siy.tentsunagi.utils.ParticleAcessor;
import siy.tentsunagi.utils.PrefClass;

public class StartScreen extends Activity implements View.OnClickListener {
	
	private TweenManager tm;
	private Button bletterf;
	private Button bstart;
	private Button bpack;
	private Button bhelp;
	private Button bletterl;
	private Button blettero;
	private Button bletterw;
	private Button bstore;
	private Intent intent;
	private Context context = this;
	private boolean isShared = false;
	/**
	 * Volatile because the tween thread reads it in its loop while onDestroy writes it on the UI
	 * thread.
	 */
	private volatile boolean isAnimationRunning = true;
	private int sharedHints;
	private AppCCloud appCCloud;
	private GameFeatAppController gfAppController;
	private StartAppAd startAppAd = new StartAppAd(this);
	AdController mAidAdController = null;
	
	/**
	 * Creates the ad controllers; it must run before onStart, onResume, onPause and onBackPressed,
	 * which all dereference them.
	 */
	private void createAD() {
		
		appCCloud = new AppCCloud(this).start();
		gfAppController = new GameFeatAppController();
		StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);
		
		// The null check keeps a single AdController if this method runs again.
		if (mAidAdController == null) {
			mAidAdController = new AdController("YOUR_AID_MEDIA_CODE", this);
		}
		AppFlood.initialize(this, "YOUR_APPFLOOD_APP_KEY", "YOUR_APPFLOOD_SECRET_KEY",
				671);
	}
	
	@Override
	public void onBackPressed() {
		// super is not called, so back opens the exit dialog rather than closing the screen
		// directly.
		mAidAdController.showDialog(AdController.DialogType.ON_EXIT);
	}
	
	@Override
	protected void onPause() {
		
		// Preloading stops here and restarts in onResume, so it runs only while the screen is in
		// the foreground.
		mAidAdController.stopPreloading();
		
		startAppAd.onPause();
		
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mAidAdController.startPreloading();
		startAppAd.onResume();
		
		// Set by shareIt when the offer opens, so returning to this screen grants the reward once
		// before the flag is cleared.
		if (isShared == true) {
			Toast.makeText(context,
					sharedHints + " hints を追加しました。",
					Toast.LENGTH_SHORT).show();
			addHint(sharedHints);
			isShared = false;
			
		}
	}
	
	@Override
	public void onStart() {
		
		super.onStart();
		gfAppController.activateGF(this, true, true, true);
		
	}
	
	private void finishAD() {
		appCCloud.finish();
		
	}
	
	private void showAppcView() {
		// The bounds give 0 to 3 inclusive, so each of the four offers has an equal chance and
		// default is never reached.
		int number = randomNum(0, 3);
		switch (number) {
		case 0:
			
			appCCloud.Ad.callWebActivity();
			
			break;
		case 1:
			gfAppController.show(this);
			
			break;
		case 2:
			Intent intentD = new Intent(this, AMoAdSdkWallActivity.class);
			intentD.putExtra("appKey", "YOUR_AMOAD_APP_KEY");
			startActivity(intentD);
			break;
		case 3:
			AppFlood.showList(this, 2);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Inclusive on both ends: random in [0,1) times (max - min + 1), plus min, floored. For 0 and
	 * 3, a random value of 0.99 gives 3.96, which floors to 3.
	 */
	public int randomNum(int min, int max) {
		return (int) Math.floor(Math.random() * (max - min + 1) + min);
	}
	
	@Override
	public void finish() {
		// Ad cleanup follows super.finish and runs only when finish is called, not from onDestroy.
		super.finish();
		finishAD();
	}
	
	@Override
	protected void onDestroy() {
		// Ends the tween thread's loop, which exits after its current sleep.
		isAnimationRunning = false;
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startscreen);
		getScreenDimen();
		AppRater.app_launched(context);
		// The Button accessor must be registered before startTween builds tweens on buttons.
		Tween.registerAccessor(Button.class, new ParticleAcessor());
		
		tm = new TweenManager();
		
		// Animation Buttons
		bletterf = (Button) findViewById(R.id.bletterf);
		bletterl = (Button) findViewById(R.id.bletterl);
		blettero = (Button) findViewById(R.id.blettero);
		bletterw = (Button) findViewById(R.id.bletterw);
		
		// initialise main buttons
		bstart = (Button) findViewById(R.id.bstart);
		bpack = (Button) findViewById(R.id.bpack);
		bhelp = (Button) findViewById(R.id.bhelp);
		bstore = (Button) findViewById(R.id.bstore);
		
		bletterf.setTypeface(DataHandler.getTypeface(context));
		bletterl.setTypeface(DataHandler.getTypeface(context));
		blettero.setTypeface(DataHandler.getTypeface(context));
		bletterw.setTypeface(DataHandler.getTypeface(context));
		bstart.setTypeface(DataHandler.getTypeface(context));
		bpack.setTypeface(DataHandler.getTypeface(context));
		bhelp.setTypeface(DataHandler.getTypeface(context));
		bstore.setTypeface(DataHandler.getTypeface(context));
		
		bstart.setOnClickListener(this);
		bpack.setOnClickListener(this);
		bhelp.setOnClickListener(this);
		bstore.setOnClickListener(this);
		
		// The number of hints added per store visit, read from resources.
		sharedHints = getResources().getInteger(R.integer.sharedHints);
		
		// Setting colors
		((GradientDrawable) bletterf.getBackground())
				.setColor(getResources().getColor(R.color.flow1));
		
		((GradientDrawable) bletterl.getBackground())
				.setColor(getResources().getColor(R.color.flow2));
		
		((GradientDrawable) blettero.getBackground())
				.setColor(getResources().getColor(R.color.flow3));
		((GradientDrawable) bletterw.getBackground())
				.setColor(getResources().getColor(R.color.flow4));
		
		// Constructed only for its side effects; the instance is discarded, and addHint later
		// calls PrefClass statically.
		new PrefClass(context);
		
		DataHandler
				.checkAndReturnColor(
						GameSaver.sharedInstance(getApplicationContext()).lastPackSelected,
						context);
		
		// The timeline is attached to tm before the ticking thread starts, and it advances only
		// when that thread posts updates.
		startTween();
		threadForTween();
		
		createAD();
		
	}
	
	private void threadForTween() {
		new Thread(new Runnable() {
			// The value -1 marks the first pass, which only records a baseline time so that no
			// delta is measured from zero.
			private long lastMillis = -1;
			
			@Override
			public void run() {
				while (isAnimationRunning) {
					if (lastMillis > 0) {
						long currentMillis = System.currentTimeMillis();
						// Elapsed seconds since the last tick, for example 17 ms gives 0.017.
						// Sleep timing varies, so the measured delta is passed instead of a fixed
						// step.
						final float delta = (currentMillis - lastMillis) / 1000.0f;
						
						// tm.update changes button alpha, so it is posted to the UI thread; the
						// loop itself never touches views.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								tm.update(delta);
							}
						});
						
						lastMillis = currentMillis;
					} else
						lastMillis = System.currentTimeMillis();
					try {
						// About 60 ticks per second. An interrupt is swallowed, and the loop
						// simply continues.
						Thread.sleep(16);
					} catch (InterruptedException e) {
					}
				}
			}
		}).start();
	}
	
	/**
	 * Read-modify-write of the stored count: 3 stored plus 5 added saves 8.
	 */
	private void addHint(int value) {
		int userHint = PrefClass.getHint();
		PrefClass.saveHint(userHint + value);
	}
	
	private void startTween() {
		// All eight buttons start at alpha 0. Four pairs then fade in over 0.5 s each with 0.2 s
		// pauses between them, 4 × 0.5 + 3 × 0.2 = 2.6 s in all. The pairs are f with start, l
		// with pack, o with store and w with help.
		Timeline.createSequence().beginSequence()
				.push(Tween.set(bletterf, ParticleAcessor.ALPHA).target(0))
				.push(Tween.set(bletterl, ParticleAcessor.ALPHA).target(0))
				.push(Tween.set(blettero, ParticleAcessor.ALPHA).target(0))
				.push(Tween.set(bletterw, ParticleAcessor.ALPHA).target(0))
				.push(Tween.set(bstart, ParticleAcessor.ALPHA).target(0))
				.push(Tween.set(bpack, ParticleAcessor.ALPHA).target(0))
				.push(Tween.set(bhelp, ParticleAcessor.ALPHA).target(0))
				.push(Tween.set(bstore, ParticleAcessor.ALPHA).target(0))
				.beginParallel()
				.push(Tween.to(bletterf, ParticleAcessor.ALPHA, 0.5f).target(1))
				.push(Tween.to(bstart, ParticleAcessor.ALPHA, 0.5f).target(1))
				.end().pushPause(0.2f).beginParallel()
				.push(Tween.to(bletterl, ParticleAcessor.ALPHA, 0.5f).target(1))
				.push(Tween.to(bpack, ParticleAcessor.ALPHA, 0.5f).target(1))
				.end().pushPause(0.2f).beginParallel()
				.push(Tween.to(blettero, ParticleAcessor.ALPHA, 0.5f).target(1))
				.push(Tween.to(bstore, ParticleAcessor.ALPHA, 0.5f).target(1))
				.end().pushPause(0.2f).beginParallel()
				.push(Tween.to(bletterw, ParticleAcessor.ALPHA, 0.5f).target(1))
				.push(Tween.to(bhelp, ParticleAcessor.ALPHA, 0.5f).target(1))
				.end().start(tm);
	}
	
	private void getScreenDimen() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		DataHandler.setDevice_width(metrics.widthPixels);
		DataHandler.setDevice_height(metrics.heightPixels);
	}
	
	private void shareIt() {
		// The flag is set before the offer opens so that the onResume after returning adds the
		// hints.
		isShared = true;
		showAppcView();
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.bstart:
			// Opens the game at the last pack and level stored in GameSaver, passed as the extras
			// pack and pid.
			intent = new Intent(context, GameActivity.class);
			intent.putExtra("pack",
					GameSaver.sharedInstance(getApplicationContext()).lastPackSelected);
			intent.putExtra("pid",
					GameSaver.sharedInstance(getApplicationContext()).lastLevelSlected);
			startActivity(intent);
			break;
		case R.id.bpack:
			intent = new Intent(context, PackActivity.class);
			startActivity(intent);
			break;
		case R.id.bstore:
			shareIt();
			break;
		case R.id.bhelp:
			Intent intentHelp = new Intent(context, HelpActivity.class);
			startActivity(intentHelp);
			break;
		}
	}
}
