/*
 * Keeps pending V2AdState records in static lists, one per ad type, and sends them through
 * AdStateDispatchTask on the executor from AdSdkInit.getExecutor(). recordState fills a record
 * with ids, tag, the AdConfig2.appKey value, an SDK code and an ad format code. It then either
 * queues the record or, when sendFailedFirst is set, empties the matching list and submits its
 * contents plus the new record at once. dispatchStates submits a copy without emptying the list,
 * and only removeStates or a sendFailedFirst call takes entries out. A record that is never
 * removed can therefore be sent again.
 */
package ad.sdk.init;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdState;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfig2;

public class V2AdStateRegistry {

    /**
     * The lists are static, so they are shared by every caller in the process and hold records
     * between requests.
     */
    public static List<V2AdState> splashStates = new ArrayList<>();
    public static List<V2AdState> bannerStates = new ArrayList<>();
    public static List<V2AdState> rewardVideoStates = new ArrayList<>();
    public static List<V2AdState> fullVideoStates = new ArrayList<>();
    public static List<V2AdState> cpStates = new ArrayList<>();
    public static List<V2AdState> xxlStates = new ArrayList<>();

    /**
     * Only the list matching adType is copied; for any other value the copy stays empty and no
     * task is submitted.
     */
    public static void dispatchStates(@NonNull Context context, AdTypeEnum adType){
        // Passing a copy keeps the task's list independent of later recordState or removeStates
        // calls on the shared list.
        List<V2AdState> allStates = new ArrayList<>();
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
            AdSdkInit.getExecutor().execute(new AdStateDispatchTask(context, allStates, adType));
        }
    }

    /**
     * The context is used only when a task is submitted, which here happens only on the
     * sendFailedFirst path.
     */
    public static void recordState(@NonNull Context context,
                                   String appId,
                                   String slotId,
                                   String tag,
                                   SdkTypeEnum sdkTypeEnum,
                                   int state,
                                   AdTypeEnum adType,
                                   boolean sendFailedFirst) {
        V2AdState adState = new V2AdState();

        adState.setAppId(appId);
        adState.setSlotId(slotId);
        adState.setState(state);
        adState.setTag(tag);
        // cwId is read from the static AdConfig2.appKey at call time, so a record made before that
        // value is set carries whatever it held then.
        adState.setCwId(AdConfig2.appKey);
        // numeric code of the ad SDK platform
        switch (sdkTypeEnum){
            // For example CSJ gives 3 and KS gives 5; an SdkTypeEnum value not listed leaves
            // setType uncalled.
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

        // numeric code of the ad format
        switch (adType){
            // The numbers do not follow the case order, for example rewardvideo maps to 9 and
            // banner to 1; an ad type not listed leaves setAdType uncalled.
            case banner:
                adState.setAdType(1);
                break;
            case splash:
                adState.setAdType(2);
                break;
            case xxl:
                adState.setAdType(3);
                break;
            case cp:
                adState.setAdType(4);
                break;
            case fullvideo:
                adState.setAdType(5);
                break;
            case rewardvideo:
                adState.setAdType(9);
                break;
        }

        // For example, one queued banner record plus this one give a batch of two, and
        // bannerStates is left empty.
        if(sendFailedFirst){
            List<V2AdState> allStates = new ArrayList<>();
            switch (adType){
                case splash:
                    allStates.addAll(splashStates);
                    // Clearing right after the copy means a later dispatchStates will not resend
                    // these records, which now sit only in the batch.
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
            // Sameness is judged by V2AdState.equals, so a record equal to one already queued is
            // sent once within the batch.
            if(!allStates.contains(adState)){
                allStates.add(adState);
            }
            if(0 != allStates.size()){
                AdSdkInit.getExecutor().execute(new AdStateDispatchTask(context, allStates, adType));
            }
        }else {
            // Nothing is sent here; the record waits for dispatchStates or a later sendFailedFirst
            // call on the same ad type.
            switch (adType){
                case splash:
                    // Returning early on an equal record keeps each pending list free of
                    // duplicates under equals.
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
     * List.remove drops only the first equal entry for each reported record; records not found are
     * skipped, and an ad type outside the six cases changes no list.
     */
    public static void removeStates(List<V2AdState> reportedStates, AdTypeEnum adType) {
        switch (adType){
            case splash:
                for(V2AdState state: reportedStates){
                    splashStates.remove(state);
                }
                break;
            case banner:
                for(V2AdState state: reportedStates){
                    bannerStates.remove(state);
                }
                break;
            case rewardvideo:
                for(V2AdState state: reportedStates){
                    rewardVideoStates.remove(state);
                }
                break;
            case fullvideo:
                for(V2AdState state: reportedStates){
                    fullVideoStates.remove(state);
                }
                break;
            case cp:
                for(V2AdState state: reportedStates){
                    cpStates.remove(state);
                }
                break;
            case xxl:
                for(V2AdState state: reportedStates){
                    xxlStates.remove(state);
                }
                break;
        }
    }
}
