/*
 * Binds the main bottom tab bar layout to typed public fields. Its root is a ShadowLayout holding
 * four tabs named camera, light, mode and music, each a RelativeLayout with an ImageView and a
 * TextView. Both inflate overloads inflate the layout and hand its root to bind. bind resolves
 * those twelve children by ID, then reuses the root itself as slBottomTab. A missing child makes
 * bind throw a NullPointerException carrying that child's resource name. No view is changed here;
 * callers use the fields to set images, text and click handling.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.shadow.ShadowLayout;

public final class LayoutMainBottomBinding implements ViewBinding {
    /**
     * Holds the same object as slBottomTab; getRoot returns it typed as ShadowLayout so no cast is
     * needed.
     */
    @NonNull
    private final ShadowLayout rootView;
    @NonNull
    public final RelativeLayout mainTabCamera;
    @NonNull
    public final ImageView mainTabCameraImg;
    @NonNull
    public final TextView mainTabCameraText;
    @NonNull
    public final RelativeLayout mainTabLight;
    @NonNull
    public final ImageView mainTabLightImg;
    @NonNull
    public final TextView mainTabLightText;
    @NonNull
    public final RelativeLayout mainTabMode;
    @NonNull
    public final ImageView mainTabModeImg;
    @NonNull
    public final TextView mainTabModeText;
    @NonNull
    public final RelativeLayout mainTabMusic;
    @NonNull
    public final ImageView mainTabMusicImg;
    @NonNull
    public final TextView mainTabMusicText;
    /**
     * Not found by ID: bind assigns the root view itself here, so slBottomTab and getRoot() are
     * the same instance.
     */
    @NonNull
    public final ShadowLayout slBottomTab;

    private LayoutMainBottomBinding(@NonNull ShadowLayout rootView, @NonNull RelativeLayout mainTabCamera,
            @NonNull ImageView mainTabCameraImg, @NonNull TextView mainTabCameraText,
            @NonNull RelativeLayout mainTabLight, @NonNull ImageView mainTabLightImg,
            @NonNull TextView mainTabLightText, @NonNull RelativeLayout mainTabMode, @NonNull ImageView mainTabModeImg,
            @NonNull TextView mainTabModeText, @NonNull RelativeLayout mainTabMusic,
            @NonNull ImageView mainTabMusicImg, @NonNull TextView mainTabMusicText,
            @NonNull ShadowLayout slBottomTab) {
        this.rootView = rootView;
        this.mainTabCamera = mainTabCamera;
        this.mainTabCameraImg = mainTabCameraImg;
        this.mainTabCameraText = mainTabCameraText;
        this.mainTabLight = mainTabLight;
        this.mainTabLightImg = mainTabLightImg;
        this.mainTabLightText = mainTabLightText;
        this.mainTabMode = mainTabMode;
        this.mainTabModeImg = mainTabModeImg;
        this.mainTabModeText = mainTabModeText;
        this.mainTabMusic = mainTabMusic;
        this.mainTabMusicImg = mainTabMusicImg;
        this.mainTabMusicText = mainTabMusicText;
        this.slBottomTab = slBottomTab;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from a container and is returned
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMainBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout parameters from parent;
        // attaching is done only by addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_main_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMainBottomBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go tab by tab, container then image then text, camera first and music last; the
        // first null breaks out, so later tabs are never searched.
        missingId: {
            // Each lookup records its ID so a missing view can be reported.
            id = R.id.main_tab_camera;
            RelativeLayout mainTabCamera = rootView.findViewById(R.id.main_tab_camera);
            if (mainTabCamera != null) {
                id = R.id.main_tab_camera_img;
                ImageView mainTabCameraImg = rootView.findViewById(R.id.main_tab_camera_img);
                if (mainTabCameraImg != null) {
                    id = R.id.main_tab_camera_text;
                    TextView mainTabCameraText = rootView.findViewById(R.id.main_tab_camera_text);
                    if (mainTabCameraText != null) {
                        id = R.id.main_tab_light;
                        RelativeLayout mainTabLight = rootView.findViewById(R.id.main_tab_light);
                        if (mainTabLight != null) {
                            id = R.id.main_tab_light_img;
                            ImageView mainTabLightImg = rootView.findViewById(R.id.main_tab_light_img);
                            if (mainTabLightImg != null) {
                                id = R.id.main_tab_light_text;
                                TextView mainTabLightText = rootView.findViewById(R.id.main_tab_light_text);
                                if (mainTabLightText != null) {
                                    id = R.id.main_tab_mode;
                                    RelativeLayout mainTabMode = rootView.findViewById(R.id.main_tab_mode);
                                    if (mainTabMode != null) {
                                        id = R.id.main_tab_mode_img;
                                        ImageView mainTabModeImg = rootView.findViewById(R.id.main_tab_mode_img);
                                        if (mainTabModeImg != null) {
                                            id = R.id.main_tab_mode_text;
                                            TextView mainTabModeText = rootView.findViewById(R.id.main_tab_mode_text);
                                            if (mainTabModeText != null) {
                                                id = R.id.main_tab_music;
                                                RelativeLayout mainTabMusic = rootView.findViewById(R.id.main_tab_music);
                                                if (mainTabMusic != null) {
                                                    id = R.id.main_tab_music_img;
                                                    ImageView mainTabMusicImg = rootView.findViewById(R.id.main_tab_music_img);
                                                    if (mainTabMusicImg != null) {
                                                        id = R.id.main_tab_music_text;
                                                        TextView mainTabMusicText = rootView.findViewById(R.id.main_tab_music_text);
                                                        if (mainTabMusicText != null) {
                                                            // This cast runs only after all twelve lookups
                                                            // succeed, so a root that holds every ID but is not
                                                            // a ShadowLayout fails with ClassCastException here,
                                                            // while a missing ID is reported first when both
                                                            // faults are present.
                                                            ShadowLayout slBottomTab = (ShadowLayout) rootView;

                                                            // The root is cast again for the rootView argument,
                                                            // so both constructor arguments refer to one view.
                                                            return new LayoutMainBottomBinding((ShadowLayout) rootView, mainTabCamera,
                                                                    mainTabCameraImg, mainTabCameraText, mainTabLight,
                                                                    mainTabLightImg, mainTabLightText, mainTabMode, mainTabModeImg,
                                                                    mainTabModeText, mainTabMusic, mainTabMusicImg, mainTabMusicText,
                                                                    slBottomTab);
                                                        }
                                                        break missingId;
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // If the camera and light tabs are complete but main_tab_mode_img is absent, id was last
        // set to main_tab_mode_img, so the message names it and the main_tab_mode_text and music
        // lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
