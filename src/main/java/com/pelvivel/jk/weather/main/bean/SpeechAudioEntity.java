package com.pelvivel.jk.weather.main.bean;

import java.util.List;

/** The voice broadcast of a city: its text, the audio pieces and the background music. */
public class SpeechAudioEntity {
    public String speechText;
    public String speechBgUrl;
    public List<String> speechContentUrls;

    public String getSpeechBgUrl() {
        return speechBgUrl;
    }

    public void setSpeechContentUrls(List<String> speechContentUrls) {
        this.speechContentUrls = speechContentUrls;
    }

    public List<String> getSpeechContentUrls() {
        return speechContentUrls;
    }
}
