/*
 * Binds the fragment_phone_microphone layout, rooted at a ScrollView, to thirteen typed non-null
 * fields. Among them are four MDMRadioButton views, the RadioGroup rg_mode, a SeekBar, a
 * ShadowLayout, and VoiceLineView and WaveView widgets. inflate builds the view tree and hands its
 * root to bind. bind resolves each child by id in a fixed order and only then calls the private
 * constructor. A missing child stops bind with a NullPointerException naming the first absent id.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.MDMRadioButton;
import com.quavidex.fty.weidge.VoiceLineView;
import com.quavidex.fty.weidge.WaveView;
import com.quavidex.fty.weidge.shadow.ShadowLayout;

public final class FragmentPhoneMicrophoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivMaxWhiteCircle;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final MDMRadioButton rbClassic;

  @NonNull
  public final MDMRadioButton rbDisco;

  @NonNull
  public final MDMRadioButton rbDynamic;

  @NonNull
  public final MDMRadioButton rbSoft;

  @NonNull
  public final RadioGroup rgMode;

  @NonNull
  public final SeekBar sbSensitivity;

  @NonNull
  public final ShadowLayout slState;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStartStop;

  @NonNull
  public final VoiceLineView voiceLine;

  @NonNull
  public final WaveView waveView;

  /**
   * Only bind calls this, once all thirteen lookups have succeeded, so every field it stores is
   * non-null.
   */
  private FragmentPhoneMicrophoneBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivMaxWhiteCircle, @NonNull ImageView ivPhone,
      @NonNull MDMRadioButton rbClassic, @NonNull MDMRadioButton rbDisco,
      @NonNull MDMRadioButton rbDynamic, @NonNull MDMRadioButton rbSoft,
      @NonNull RadioGroup rgMode, @NonNull SeekBar sbSensitivity, @NonNull ShadowLayout slState,
      @NonNull TextView tvProgress, @NonNull TextView tvStartStop, @NonNull VoiceLineView voiceLine,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.ivMaxWhiteCircle = ivMaxWhiteCircle;
    this.ivPhone = ivPhone;
    this.rbClassic = rbClassic;
    this.rbDisco = rbDisco;
    this.rbDynamic = rbDynamic;
    this.rbSoft = rbSoft;
    this.rgMode = rgMode;
    this.sbSensitivity = sbSensitivity;
    this.slState = slState;
    this.tvProgress = tvProgress;
    this.tvStartStop = tvStartStop;
    this.voiceLine = voiceLine;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneMicrophoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree detached; the caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneMicrophoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only lets it build layout params for the root, and
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_phone_microphone, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants and casts to the field's type. A view of
   * another class under one of these ids throws ClassCastException instead of taking the
   * missing-id path.
   */
  @NonNull
  public static FragmentPhoneMicrophoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ivMaxWhiteCircle;
      ImageView ivMaxWhiteCircle = (ImageView) rootView.findViewById(id);
      if (ivMaxWhiteCircle == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = (ImageView) rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.rb_classic;
      MDMRadioButton rbClassic = (MDMRadioButton) rootView.findViewById(id);
      if (rbClassic == null) {
        break missingId;
      }

      id = R.id.rb_disco;
      MDMRadioButton rbDisco = (MDMRadioButton) rootView.findViewById(id);
      if (rbDisco == null) {
        break missingId;
      }

      id = R.id.rb_dynamic;
      MDMRadioButton rbDynamic = (MDMRadioButton) rootView.findViewById(id);
      if (rbDynamic == null) {
        break missingId;
      }

      id = R.id.rb_soft;
      MDMRadioButton rbSoft = (MDMRadioButton) rootView.findViewById(id);
      if (rbSoft == null) {
        break missingId;
      }

      // The four radio buttons were found by their own ids before this group. Because each search
      // covers the whole tree, they are found whether or not they sit inside rg_mode.
      id = R.id.rg_mode;
      RadioGroup rgMode = (RadioGroup) rootView.findViewById(id);
      if (rgMode == null) {
        break missingId;
      }

      id = R.id.sb_sensitivity;
      SeekBar sbSensitivity = (SeekBar) rootView.findViewById(id);
      if (sbSensitivity == null) {
        break missingId;
      }

      id = R.id.slState;
      ShadowLayout slState = (ShadowLayout) rootView.findViewById(id);
      if (slState == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvStartStop;
      TextView tvStartStop = (TextView) rootView.findViewById(id);
      if (tvStartStop == null) {
        break missingId;
      }

      id = R.id.voice_line;
      VoiceLineView voiceLine = (VoiceLineView) rootView.findViewById(id);
      if (voiceLine == null) {
        break missingId;
      }

      id = R.id.waveView;
      WaveView waveView = (WaveView) rootView.findViewById(id);
      if (waveView == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException if the tree's root is of another type,
      // even when all children were present.
      return new FragmentPhoneMicrophoneBinding((ScrollView) rootView, ivMaxWhiteCircle, ivPhone,
          rbClassic, rbDisco, rbDynamic, rbSoft, rgMode, sbSensitivity, slState, tvProgress,
          tvStartStop, voiceLine, waveView);
    }
    // Only the first absent view in lookup order is named. For example, if rb_disco and waveView
    // were both missing, the message reports rb_disco.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
