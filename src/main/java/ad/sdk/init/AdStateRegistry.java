/*
 * Keeps pending AdState records in static lists, one per ad type, and sends them as AdFeedbackTask
 * jobs on the executor from AdSdkInit.getExecutor(). recordState builds a record and either queues
 * it in the list for its ad type or, when sendFailedFirst is set, empties that list and submits
 * its contents together with the new record. dispatchStates submits a copy of a list without
 * emptying it. removeStates deletes given records from a list, so records that are not removed
 * stay queued and can be sent again.
 */
package ad.sdk.init;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdavo.bean.AdState;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class AdStateRegistry {

    /**
     * All lists are static, so every caller in the process shares them and their contents outlive
     * any single request.
     */
    public static List<AdState> splashStates = new ArrayList<>();
    public static List<AdState> bannerStates = new ArrayList<>();
    public static List<AdState> rewardVideoStates = new ArrayList<>();
    public static List<AdState> fullVideoStates = new ArrayList<>();
    public static List<AdState> cpStates = new ArrayList<>();
    public static List<AdState> xxlStates = new ArrayList<>();

    /**
     * An ad type outside the six cases selects no list, so the copy stays empty and no task is
     * submitted.
     */
    public static void dispatchStates(@NonNull Context context, AdTypeEnum adType){
        // The task gets a fresh copy, so later recordState or removeStates calls on the shared
        // list do not change what was handed to it.
        List<AdState> allStates = new ArrayList<>();
        switch (adType){
            case splash:
                allStates.addAll(splashStates);
                break;
            case banner:
                allStates.addAll(bannerStates);
                break;
            case rewardvideo:
                allStates.addAll(rewardVideoStates);
                break;
            case fullvideo:
                allStates.addAll(fullVideoStates);
                break;
            case cp:
                allStates.addAll(cpStates);
                 break;
            case xxl:
                allStates.addAll(xxlStates);
                break;
        }
        if(0 != allStates.size()){
            AdSdkInit.getExecutor().execute(new AdFeedbackTask(context, allStates, adType));
        }
    }

    public static void recordState(@NonNull Context context, String appId, String slotId, SdkTypeEnum sdkTypeEnum, int state, AdTypeEnum adType, boolean sendFailedFirst) {
        AdState adState = new AdState();
        adState.setAppId(appId);
        adState.setSlotId(slotId);
        adState.setState(state);
        // numeric code of the ad SDK platform
        switch (sdkTypeEnum){
            // For example MTG gives type 8; an SdkTypeEnum value not listed here leaves setType
            // uncalled.
            case GDT:
                adState.setType(1);
                break;
            case TW:
                adState.setType(4);
                break;
            case CSJ:
                adState.setType(3);
                break;
            case XD:
                adState.setType(2);
                break;
            case KS:
                adState.setType(5);
                break;
            case YM:
                adState.setType(6);
                break;
            case CS:
                adState.setType(7);
                break;
            case MTG:
                adState.setType(8);
                break;
        }

        // For example, two queued splash states plus this one give one batch of three, and
        // splashStates ends up empty.
        if(sendFailedFirst){
            List<AdState> allStates = new ArrayList<>();
            switch (adType){
                case splash:
                    allStates.addAll(splashStates);
                    // Clearing right after the copy means a later dispatchStates will not send
                    // these entries a second time.
                    splashStates.clear();
                    break;
                case banner:
                    allStates.addAll(bannerStates);
                    bannerStates.clear();
                    break;
                case rewardvideo:
                    allStates.addAll(rewardVideoStates);
                    rewardVideoStates.clear();
                    break;
                case fullvideo:
                    allStates.addAll(fullVideoStates);
                    fullVideoStates.clear();
                    break;
                case cp:
                    allStates.addAll(cpStates);
                    cpStates.clear();
                    break;
                case xxl:
                    allStates.addAll(xxlStates);
                    xxlStates.clear();
                    break;
            }
            // Duplicates are judged by AdState.equals, so a record equal to one already queued
            // goes into the batch once.
            if(!allStates.contains(adState)){
                allStates.add(adState);
            }
            if(0 != allStates.size()){
                AdSdkInit.getExecutor().execute(new AdFeedbackTask(context, allStates, adType));
            }
        }else {
            // Nothing is sent on this path; the record waits until dispatchStates or a later
            // sendFailedFirst call picks it up.
            switch (adType){
                case splash:
                    // Returning early on an equal record keeps each list free of duplicates as
                    // judged by equals.
                    if(splashStates.contains(adState)){
                        return;
                    }
                    splashStates.add(adState);
                    break;
                case banner:
                    if(bannerStates.contains(adState)){
                        return;
                    }
                    bannerStates.add(adState);
                    break;
                case rewardvideo:
                    if(rewardVideoStates.contains(adState)){
                        return;
                    }
                    rewardVideoStates.add(adState);
                    break;
                case fullvideo:
                    if(fullVideoStates.contains(adState)){
                        return;
                    }
                    fullVideoStates.add(adState);
                    break;
                case cp:
                    if(cpStates.contains(adState)){
                        return;
                    }
                    cpStates.add(adState);
                    break;
                case xxl:
                    if(xxlStates.contains(adState)){
                        return;
                    }
                    xxlStates.add(adState);
                    break;
            }
        }
    }

    /**
     * List.remove drops only the first equal entry for each reported state; states that are absent
     * are skipped, and an empty input changes nothing.
     */
    public static void removeStates(List<AdState> reportedStates, AdTypeEnum adType) {
        switch (adType){
            case splash:
                for(AdState state: reportedStates){
                    splashStates.remove(state);
                }
                break;
            case banner:
                for(AdState state: reportedStates){
                    bannerStates.remove(state);
                }
                break;
            case rewardvideo:
                for(AdState state: reportedStates){
                    rewardVideoStates.remove(state);
                }
                break;
            case fullvideo:
                for(AdState state: reportedStates){
                    fullVideoStates.remove(state);
                }
                break;
            case cp:
                for(AdState state: reportedStates){
                    cpStates.remove(state);
                }
                break;
            case xxl:
                for(AdState state: reportedStates){
                    xxlStates.remove(state);
                }
                break;
        }
    }
}
