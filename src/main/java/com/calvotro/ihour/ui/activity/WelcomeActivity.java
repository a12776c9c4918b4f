/*
 * Runs a looping animated guide screen with two buttons: one closes the screen and the other opens
 * a help page in WebViewActivity. initView wires the buttons, prepares a text switcher for the
 * subtitle and builds three ValueAnimators that share the bound views. dot1Animator pulses a tap
 * marker over the first guide image and restarts itself. guideAnimator drives a ten-second slide
 * sequence of the top image, and at set points in its range it starts the one-shot dot2Animator
 * and swaps the bottom image and subtitle.
 */
package com.calvotro.ihour.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvotro.ihour.R;

public class WelcomeActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.image_guid_1)
    ImageView mImageGuid1;
    @Bind(R.id.image_tap_1)
    ImageView mDot1;
    @Bind(R.id.image_top)
    ImageView mImageTop;
    @Bind(R.id.image_bottom)
    ImageView mImageBottom;
    @Bind(R.id.image_tap_2)
    ImageView mDot2;
    @Bind(R.id.text_confirm)
    TextView mTextConfirm;
    @Bind(R.id.text_help)
    TextView mTextHelp;

    /**
     * The dot1 and guide animators restart themselves from onAnimationEnd, so they loop until
     * onDestroy; dot2Animator is started only from guideAnimator's update callback.
     */
    ValueAnimator dot1Animator, guideAnimator, dot2Animator;
    TextSwitcher subtitleSwitcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        mTextConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTextHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(WelcomeActivity.this, "http://cdn.example/app/ihour_android/help");
            }
        });
        subtitleSwitcher = (TextSwitcher) findViewById(R.id.text_sub_title_2);
        // TextSwitcher calls this factory for the views it alternates between, so every subtitle
        // gets the same bold, centred, 18sp blue style.
        subtitleSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView view = new TextView(WelcomeActivity.this);
                view.setTextSize(18);
                view.setTypeface(null, Typeface.BOLD);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(getResources().getColor(R.color.text_blue));
                return view;
            }
        });
        subtitleSwitcher.setText(getString(R.string.text_welcome_subtitle2_left));
        // One-second pulse. Below 0.4 the alpha climbs from 51 (255 × 0.2) toward 255 at a fixed
        // 1.3 scale. From 0.4 to 0.5 nothing changes. After that the scale eases back, for example
        // value 0.75 gives 1 + 0.5 × 0.3 = 1.15.
        dot2Animator = ValueAnimator.ofFloat(0f, 1f);
        dot2Animator.setDuration(1000);
        dot2Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (value < 0.4f) {
                    mDot2.setImageAlpha((int) (255 * (0.2f + value * 2)));
                    mDot2.setScaleX(1f + 0.3f);
                    mDot2.setScaleY(1f + 0.3f);
                } else if (value >= 0.5f && value < 1) {
                    mDot2.setScaleX(1f + -(2f * value - 2) * 0.3f);
                    mDot2.setScaleY(1f + -(2f * value - 2) * 0.3f);
                }
            }
        });
        dot2Animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mDot2.setVisibility(View.VISIBLE);
                // 51 is what the update formula gives at value 0, so the fade-in starts without a
                // jump.
                mDot2.setImageAlpha(51);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        // Two-second tap cue. Scale holds at 1.3 until 0.2, then shrinks linearly to 1.0 by 0.5
        // (0.35 gives 1.15). The pressed drawable shows in the 0.5–0.52 band. From 0.9 the alpha
        // fades as 255 × (1 − value) × 10, so 0.95 gives about 127.
        dot1Animator = ValueAnimator.ofFloat(0f, 1f);
        dot1Animator.setDuration(2000);
        dot1Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (value < 0.2f) {
                    mDot1.setScaleX(1f + 0.3f);
                    mDot1.setScaleY(1f + 0.3f);
                } else if (value >= 0.2f && value < 0.5f) {
                    mDot1.setScaleX(1f + (-1 * value + 0.2f + 0.3f));
                    mDot1.setScaleY(1f + (-1 * value + 0.2f + 0.3f));
                } else if (value >= 0.5f && value < 0.52f) {
                    mImageGuid1.setImageResource(R.drawable.ic_guide1_pressed);
                } else if (value >= 0.9f) {
                    mDot1.setImageAlpha((int) (255 * (-1 * value + 1) * 10));
                }
            }
        });
        dot1Animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mDot1.setVisibility(View.VISIBLE);
                mDot1.setImageAlpha(255);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restarting from the end callback loops the cue with a 1.5-second pause; during
                // that pause the marker is hidden and the unpressed image is shown.
                animation.setStartDelay(1500);
                animation.start();
                mDot1.setVisibility(View.GONE);
                mImageGuid1.setImageResource(R.drawable.ic_guide1);
            }
        });
        dot1Animator.start();

        // The range starts at −0.2, so with the linear interpolator the first 1.7 s form a lead-in
        // in which only the first dot2 trigger acts; each 0.01 of value lasts about 83 ms.
        guideAnimator = ValueAnimator.ofFloat(-0.2f, 1f);
        guideAnimator.setDuration(10000);
        guideAnimator.setInterpolator(new LinearInterpolator());
        guideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (value >= 0 && value < 0.2f) {
                    // valuePart goes from 0 to 1 across this band, sliding the top image and the
                    // marker left to 0.6 of the image width; at value 0.1, x is −0.3 × width.
                    float valuePart = value * 5;
                    float x = valuePart * mImageTop.getWidth() * 0.6f * -1;
                    mImageTop.setTranslationX(x);
                    mDot2.setTranslationX(x);
                    mDot2.setVisibility(View.VISIBLE);
                } else if (value >= 0.25f && value < 0.27f) {
                    mDot2.setVisibility(View.GONE);
                } else if (value >= 0.35f && value < 0.4f) {
                    // valuePart falls from 1 at 0.35 to 0 at 0.4, returning the image from −0.6
                    // width to rest.
                    float valuePart = (value - 0.4f) * 20 * -1;
                    float x = valuePart * mImageTop.getWidth() * 0.6f * -1;
                    mImageTop.setTranslationX(x);
                } else if (value >= 0.5f && value < 0.51f) {
                    mImageBottom.setImageResource(R.drawable.guide3);
                } else if (value >= 0.55f && value < 0.75f) {
                    float valuePart = (value - 0.55f) * 5;
                    float x = valuePart * mImageTop.getWidth() * 0.6f;
                    mImageTop.setTranslationX(x);
                    mDot2.setTranslationX(x);
                }  else if (value >= 0.8f && value < 0.81f) {
                    mDot2.setVisibility(View.GONE);
                    mDot2.setTranslationX(0);
                } else if (value >= 0.9f && value < 0.95f) {
                    float valuePart = (value - 0.95f) * 20 * -1;
                    float x = valuePart * mImageTop.getWidth() * 0.6f;
                    mImageTop.setTranslationX(x);
                }
                // Each trigger window is 0.02 wide (about 167 ms), and the isRunning check stops
                // several frames inside a window from restarting the pulse. The second window also
                // switches the subtitle to its right-hand text.
                if (((value >= -0.1f && value <= -0.08f) || (value >= 0.45f && value <= 0.47f)) && dot2Animator != null && !dot2Animator.isRunning()) {
                    if (value >= 0.45f && value <= 0.47f) {
                        subtitleSwitcher.setText(getString(R.string.text_welcome_subtitle2_right));
                    }
                    mDot2.setTranslationX(0);
                    dot2Animator.start();
                }
            }
        });
        guideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mDot2.setTranslationX(0);
                // Each loop restores the starting bottom image and the left-hand subtitle, undoing
                // the swaps made at 0.5 and 0.45 in the previous pass.
                mImageBottom.setImageResource(R.drawable.guide2);
                subtitleSwitcher.setText(getString(R.string.text_welcome_subtitle2_left));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.setStartDelay(1000);
                animation.start();
            }
        });
        guideAnimator.setStartDelay(1000);
        guideAnimator.start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed before end() because end() fires onAnimationEnd, whose restart
        // call would otherwise start the animator again after the activity is gone.
        if (dot1Animator != null) {
            dot1Animator.removeAllListeners();
            dot1Animator.end();
            dot1Animator = null;
        }
        if (guideAnimator != null) {
            guideAnimator.removeAllListeners();
            guideAnimator.end();
            guideAnimator = null;
        }
        if (dot2Animator != null) {
            dot2Animator.end();
            dot2Animator = null;
        }
    }
}
