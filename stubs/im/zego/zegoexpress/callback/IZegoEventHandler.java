/* Stand-in for Zego Express's event handler: the callbacks the app overrides, empty by default. */
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;
import java.util.ArrayList;
import org.json.JSONObject;

public abstract class IZegoEventHandler {
    public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {}

    /**
     * The engine in these stubs never calls this, so the app never hears of other users' streams,
     * unlike with Zego Express.
     */
    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {}

    public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {}
}
