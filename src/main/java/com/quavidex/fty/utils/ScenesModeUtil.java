/*
 * Builds the fixed list of selectable scene entries, each pairing a scene ID with a title string
 * and a thumbnail resource. IDs run 0xC0, 0xC1, then 0xC3 to 0xC8, with 0xC2 added last, so the
 * list order differs from the ID order.
 */
package com.quavidex.fty.utils;

import com.quavidex.fty.R;
import com.quavidex.fty.bean.SceneBean;

import java.util.ArrayList;
import java.util.List;

public class ScenesModeUtil {

    /**
     * Returns a new nine-entry list on each call. The arrays are indexed by list position, not by
     * ID, so SCENES_TITLE[2] goes with 0xC3.
     */
    public static List<SceneBean> getScenesData() {
        List<SceneBean> data = new ArrayList<>();
        int[] SCENES_TITLE = new int[]{R.string.scene_goodnight, R.string.scene_read, R.string.scene_colorful,
                R.string.scene_cool, R.string.scene_gorgeous, R.string.scene_flame, R.string.scene_flash,
                R.string.scene_light_show, R.string.scene_custom};
        int[] SCENES_IMAGE = new int[]{R.mipmap.scenes_little_night, R.mipmap.scenes_little_read,
                R.mipmap.scenes_little_colorful, R.mipmap.scenes_little_cool, R.mipmap.scenes_little_gorgeous,
                R.mipmap.scenes_little_flame, R.mipmap.scenes_little_flash, R.mipmap.scenes_little_light_show, R.mipmap.scenes_little_work};
        data.add(new SceneBean(0xC0, SCENES_TITLE[0], SCENES_IMAGE[0]));
        data.add(new SceneBean(0xC1, SCENES_TITLE[1], SCENES_IMAGE[1]));

        data.add(new SceneBean(0xC3, SCENES_TITLE[2], SCENES_IMAGE[2]));
        data.add(new SceneBean(0xC4, SCENES_TITLE[3], SCENES_IMAGE[3]));
        data.add(new SceneBean(0xC5, SCENES_TITLE[4], SCENES_IMAGE[4]));
        data.add(new SceneBean(0xC6, SCENES_TITLE[5], SCENES_IMAGE[5]));
        data.add(new SceneBean(0xC7, SCENES_TITLE[6], SCENES_IMAGE[6]));
        data.add(new SceneBean(0xC8, SCENES_TITLE[7], SCENES_IMAGE[7]));

        // The 0xC2 entry takes the ninth title and image, scene_custom and scenes_little_work, and
        // ends the list.
        data.add(new SceneBean(0xC2, SCENES_TITLE[8], SCENES_IMAGE[8]));
        return data;
    }
}
