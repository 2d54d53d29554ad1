/*
 * Holds a scene as three ints (type, name and picture) fixed at construction. There are no
 * setters, so changing a scene needs a new instance.
 */
package com.quavidex.fty.bean;

public class SceneBean  {
    private int sceneType;
    private int sceneName;
    private int scenePic;

    public SceneBean(int sceneType, int sceneName, int scenePic) {
        this.sceneType = sceneType;
        this.sceneName = sceneName;
        this.scenePic = scenePic;
    }

    public int getSceneType() {
        return sceneType;
    }

    public int getSceneName() {
        return sceneName;
    }

    public int getScenePic() {
        return scenePic;
    }
}
