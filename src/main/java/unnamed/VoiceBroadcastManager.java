/*
 * Turns a city's daily forecast into a spoken weather report made of short audio clips played over
 * a background track, and saves the same report as text. broadcastWeatherVoice picks the values,
 * buildVoiceSegments turns them into parallel lists of clip names and directory codes, and each
 * clip is taken from the local cache or downloaded. checkAssembleVoiceUrl2 starts playback through
 * sendSpeechAudio once every index has a path, while the shared ready array and checkAllFilesReady
 * clear the player's downloading flag once every clip has finished, whether it succeeded or
 * failed.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.main.bean.Days16Bean;
import com.pelvivel.jk.weather.main.bean.SpeechAudioEntity;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc :语音播报
 */
public class VoiceBroadcastManager {

    public static final String TAG = "YuYinPlayManager";

    /**
     * Forwards to checkAssembleVoiceUrl2 unchanged; the download success callback calls this after
     * storing each new path.
     */
    public static void checkAssembleVoiceUrlWrapper(final Context context, SparseArray sparseArray, int size) {
        checkAssembleVoiceUrl2(context, sparseArray, size);
    }

    /**
     * Clears the player's downloading flag only when every slot equals 1, meaning each clip was
     * cached, downloaded or failed. A null array does nothing; an empty array counts 0 of 0 and
     * clears the flag. Example: {1, 0, 1} gives 2 of 3, so the flag stays set.
     */
    public static void checkAllFilesReady(int[] array) {
        if (array != null) {
            int readyCount = 0;
            for (int i = 0; i < array.length; i++) {
                if (array[i] == 1) {
                    readyCount++;
                }
            }
            if (readyCount == array.length) {
                VoicePlayer.getInstance().setDownloading(false);
            }
        }
    }

    /**
     * Called from both download callbacks after they mark their slot, so the flag is rechecked
     * after every finished clip.
     */
    public static void onFileReady(int[] array) {
        checkAllFilesReady(array);
    }

    /**
     * 语音播报
     */
    public static void broadcastWeatherVoice(final Context context, AttentionCityEntity cityEntity, Days16Bean.DaysEntity currentDay, Days16Bean.DaysEntity nextDay) {
        // Without a city or both days there is nothing to report, so neither audio nor saved text
        // is produced.
        if (cityEntity == null) {
            return;
        }
        if (currentDay == null || nextDay == null) {
            return;
        }

        // A located city is voiced and keyed by its parent area code when one exists, taken first
        // from the entity itself and then from the stored located city; otherwise the area code is
        // kept. The result names the city clip and the preference key at the end.
        String cityCode = cityEntity.getAreaCode();
        if (cityEntity.isPositionCity()) {
            if (!TextUtils.isEmpty(cityEntity.getParentAreaCode())) {
                cityCode = cityEntity.getParentAreaCode();
            } else {
                AttentionCityEntity location = AttentionCityHelper.selectLocationedAttentionCity();
                if (location != null && !TextUtils.isEmpty(location.getParentAreaCode())) {
                    cityCode = location.getParentAreaCode();
                }
            }
        }

        String weather;
        String maxTemperatureStr;
        String minTemperatureStr;
        String windDirection;
        String windScope;
        String description;
        // The current day's night flag picks the template and the data source: the day case takes
        // every value from the current day, the night case spans tonight and the next day.
        boolean beforeOrAfterNight = currentDay.isNight();
        VoiceWeatherInfo voiceWeatherInfo;
        String template;
        if (!beforeOrAfterNight) {
            template = context.getResources().getString(R.string.voice_broadcast_afternoon);
            weather = currentDay.getSkyconDesc();
            maxTemperatureStr = currentDay.temperature.getMax() + "";
            minTemperatureStr = currentDay.temperature.getMin() + "";
            windDirection = currentDay.getWindDirection();
            windScope = currentDay.getWindScope();
            description = WeatherUtils.getAqiDesc(currentDay.getAqi());
            voiceWeatherInfo = new VoiceWeatherInfo(cityCode, beforeOrAfterNight, weather,
                    Integer.valueOf(minTemperatureStr), Integer.valueOf(maxTemperatureStr),
                    windDirection, windScope, description);
        } else {
            template = context.getResources().getString(R.string.voice_broadcast_evening);
            // Equal descriptions are said once; otherwise they are joined with 转, so night A and
            // next day B give A转B.
            if (currentDay.skyCon.descOfNight.equals(nextDay.skyCon.descOfDay)) {
                weather = currentDay.skyCon.descOfNight;
            } else {
                weather = currentDay.skyCon.descOfNight + "转" + nextDay.skyCon.descOfDay;
            }
            // Temperatures cover both days: current max 30 and min 20 with next max 28 and min 18
            // give a range of 18 to 30. The values pass through strings so the same text feeds
            // both VoiceWeatherInfo and the saved template.
            maxTemperatureStr = Math.max(currentDay.temperature.getMax(), nextDay.temperature.getMax()) + "";
            minTemperatureStr = Math.min(currentDay.temperature.getMin(), nextDay.temperature.getMin()) + "";
            windDirection = nextDay.getWindDirection();
            windScope = nextDay.getWindScope();
            description = WeatherUtils.getAqiDesc(nextDay.getAqi());
            voiceWeatherInfo = new VoiceWeatherInfo(cityCode, beforeOrAfterNight, weather,
                    Integer.valueOf(minTemperatureStr), Integer.valueOf(maxTemperatureStr),
                    windDirection, windScope, description);
        }

        try {
            final List<String> contentList = new ArrayList<>();//语音文件名
            final List<String> contentCodeList = new ArrayList<>();//语音文件所在目录
            buildVoiceSegments(voiceWeatherInfo, contentList, contentCodeList);
            String files = VoiceConfig.getInstance().getVoiceDir();
            // An empty voice directory skips all audio work; the text report below is still built
            // and saved.
            if (!TextUtils.isEmpty(files)) {
                final SparseArray<String> audioFullPathList = new SparseArray<>();
                audioFullPathList.clear();

                // The flag is set before any clip is looked up and cleared by checkAllFilesReady
                // once every slot is 1.
                VoicePlayer.getInstance().setDownloading(true);
                // Held in a one-element array so the anonymous callback can read the expected clip
                // count.
                final int[] sparseArraySize = {contentList.size()};
                // One slot per clip, set to 1 when it is cached, downloaded or failed; shared by
                // every callback of this report.
                final int[] ready = new int[contentList.size()];
                for (int i = 0; i < contentList.size(); i++) {
                    String fileName = contentList.get(i) + ".mp3";
                    String pathName = contentCodeList.get(i);
                    String filePathName = files + pathName;
                    //先查看缓存，如果缓存中存在则直接取出
                    boolean fileCache = VoiceFileCache.exists(filePathName, fileName);
                    if (fileCache) {
                        audioFullPathList.put(i, filePathName+fileName);
                        ready[i] = 1;
                        continue;
                    }
                    final int index = i;
                    // The remote object key is the directory code plus the file name, saved under
                    // the matching local directory, so a later report finds it in the cache.
                    OssDownloader.getInstance().download(pathName + fileName, 0L, files + pathName, fileName, new OssDownloadCallback() {
                        @Override
                        public void onSuccess(GetObjectResult getObjectResult, String filePathName) {
                            LogUtils2.debug(TAG, "YuYinPlayManager->assembleVoiceInformation()->onSuccess()->index:" + index + ",filePathName:" + filePathName);
                            // Paths are stored by index so the clips keep their spoken order
                            // whatever order downloads finish in; the full-count check may then
                            // start playback.
                            audioFullPathList.put(index,filePathName);
                            checkAssembleVoiceUrlWrapper(context, audioFullPathList, sparseArraySize[0]);
                            ready[index] = 1;
                            VoiceBroadcastManager.onFileReady(ready);
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            LogUtils2.debug(TAG, "YuYinPlayManager->assembleVoiceInformation()->onFailed()->errorCode:" + s + ",errorCode:" + s1);
                            // A failed clip still counts as finished so the downloading flag can
                            // clear, but it adds no path, and playback waits for a path at every
                            // index.
                            ready[index] = 1;
                            onFileReady(ready);
                        }

                        @Override
                        public void onProgress(long querryIndex, long total) {
                            LogUtils2.debug(TAG, "YuYinPlayManager->assembleVoiceInformation()->onProgress()->progress:" + querryIndex + ",totalSize:" + total);
                        }
                    });
                }
                // These checks cover the case where every clip came from the cache: the flag
                // clears and playback starts right away without any callback.
                checkAllFilesReady(ready);
                checkAssembleVoiceUrl2(context, audioFullPathList, contentList.size());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The template gets seven values in order: district, weather, minimum, maximum, wind
        // direction, wind scope and the getAqiDesc text. It is formatted even if the audio part
        // failed and saved under a key ending in the chosen city code.
        String content = String.format(template, cityEntity.getDistrict(), weather, minTemperatureStr, maxTemperatureStr, windDirection, windScope, description);
        LogUtils2.print("dkk", "语音播报内容：" + content);
        PreferenceStore.getInstance().putString("voice_broadcast_content" + cityCode, content);
    }


    /**
     * 检查拼装地址，当数量和原数量一致时，进行播放的完整路径
     */
    public static void checkAssembleVoiceUrl2(final Context context, SparseArray sparseArray, int listSize) {
        LogUtils2.debug(TAG, "YuYinPlayManager->checkAssembleVoiceUrl()->size:" + listSize);
        try {
            // Plays only when the number of stored paths equals listSize, so the partial results
            // seen by earlier callbacks start nothing.
            if (sparseArray.size() == listSize) {
                final List<String> audioFullPathList = new ArrayList<>();
                audioFullPathList.clear();
                // Paths are read by key from 0 upward, which is the spoken order; keys up to and
                // including listSize are read, and a missing or empty entry is skipped.
                for (int i = 0; i <= listSize; i++) {
                    String value = (String) sparseArray.get(i);
                    if (!TextUtils.isEmpty(value)) {
                        audioFullPathList.add(value);
                    }
                }
                sendSpeechAudio(context, audioFullPathList);
            }
        } catch (Exception e) {
            LogUtils2.debug(TAG, "YuYinPlayManager->checkAssembleVoiceUrl()->error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 播放语音列表
     */
    public static void sendSpeechAudio(Context context, List<String> audioList) {
        // The bundled background track is opened as an asset descriptor and closed by
        // try-with-resources once play returns; any failure, including a missing asset, is only
        // printed.
        try (AssetFileDescriptor background = context.getAssets().openFd("voice_broadcast_bg.mp3")) {
            SpeechAudioEntity speechAudioEntity = new SpeechAudioEntity();
            speechAudioEntity.setSpeechContentUrls(audioList);
            AudioPlayerHelper.play(speechAudioEntity, null, background);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收集拼接语音列表信息
     */
    public static void buildVoiceSegments(@NonNull VoiceWeatherInfo voiceWeatherInfo, @NonNull List<String> contentList, @NonNull List<String> contentCodeList) {
        try {
            // Both lists are cleared first and each clip name is added right before its directory
            // code, so index i in one list matches index i in the other, as broadcastWeatherVoice
            // relies on. The order built here is the spoken order.
            contentList.clear();
            contentCodeList.clear();
            //开头
            contentList.add("zuidian");
            contentCodeList.add(VoiceCodeKeys.Code.OPENING);
            //城市
            contentList.add(voiceWeatherInfo.getCityCode());
            contentCodeList.add(VoiceCodeKeys.Code.CITY);
            //白天 夜晚
            if (voiceWeatherInfo.isNight()) {
                contentList.add(DayNightSegment.NIGHT_TO_DAY.getFileName());
            } else {
                contentList.add(DayNightSegment.DAY_TO_NIGHT.getFileName());
            }
            contentCodeList.add(VoiceCodeKeys.Code.DAY_NIGHT);
            //天气描述
            if (!TextUtils.isEmpty(voiceWeatherInfo.getWeather())) {
                contentList.add(WeatherDescSegment.from(voiceWeatherInfo.getWeather()).getFileName());
                contentCodeList.add(VoiceCodeKeys.Code.WEATHER);
            }
            //最低气温
            contentList.add(TemperatureSegment.MIN_TEMPERATURE.getFileName());
            contentCodeList.add(VoiceCodeKeys.Code.TEMPERATURE);
            if (voiceWeatherInfo.getMinTemperature() != null) {
                contentList.add(TemperatureSegment.from(voiceWeatherInfo.getMinTemperature()).getFileName());
                contentCodeList.add(VoiceCodeKeys.Code.TEMPERATURE);
            }

            //最高气温
            contentList.add(TemperatureSegment.MAX_TEMPERATURE.getFileName());
            contentCodeList.add(VoiceCodeKeys.Code.TEMPERATURE);
            if (voiceWeatherInfo.getMaxTemperature() != null) {
                contentList.add(TemperatureSegment.from(voiceWeatherInfo.getMaxTemperature()).getFileName());
                contentCodeList.add(VoiceCodeKeys.Code.TEMPERATURE);
            }

            //风向
            if (!TextUtils.isEmpty(voiceWeatherInfo.getWindDirection())) {
                contentList.add(WindDirectionSegment.from(voiceWeatherInfo.getWindDirection()).getFileName());
                contentCodeList.add(VoiceCodeKeys.Code.WIND_DIRECTION);
            }
            //风力大小
            if (!TextUtils.isEmpty(voiceWeatherInfo.getWindScope())) {
                contentList.add(WindScopeSegment.from(voiceWeatherInfo.getWindScope()).getFileName());
                contentCodeList.add(VoiceCodeKeys.Code.WIND_SCOPE);
            }
            //空气质量
            if (!TextUtils.isEmpty(voiceWeatherInfo.getAqi())) {
                contentList.add(AqiSegment.from(voiceWeatherInfo.getAqi()).getFileName());
                contentCodeList.add(VoiceCodeKeys.Code.AQI);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
