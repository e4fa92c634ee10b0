package unnamed;

import com.veldefen.alerts.component.Device;
import com.veldefen.core.alerts.map.Fields;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The push devices of the signed-in user as the alert server last listed them (reply type 77),
 * and which of them is this device. Devices are the active ones, managed devices all listed ones,
 * removed devices those unbound while the app ran.
 */
public class DeviceManager {

    public interface DeviceListener {
        void onDeviceChanged(Device device);
    }

    public static DeviceManager instance;

    public final List<Device> devices = new ArrayList<Device>();
    public final List<Device> managedDevices = new ArrayList<Device>();
    public final List<Device> removedDevices = new ArrayList<Device>();
    public final List<DeviceListener> listeners = new CopyOnWriteArrayList<DeviceListener>();
    public final List<Runnable> whenReady = new ArrayList<Runnable>();
    public final Set<Integer> pendingRequests = new HashSet<Integer>();
    public int deviceId = -1;
    public Device device;
    public String userId;
    public String accountId;
    public boolean ready;
    public boolean loaded;
    public boolean persistent;

    public static synchronized DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /** Forgets the user's devices (log out); the next getInstance starts empty. */
    public static synchronized void reset() {
        instance = null;
    }

    /** Forgets this device and the device list unless the session was made persistent. */
    public static synchronized void resetDevice() {
        if (instance != null && !instance.persistent) {
            instance = null;
        }
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public synchronized List<Device> getDevices() {
        return new ArrayList<Device>(devices);
    }

    public synchronized List<Device> getManagedDevices() {
        return new ArrayList<Device>(managedDevices);
    }

    public synchronized List<Device> getRemovedDevices() {
        return new ArrayList<Device>(removedDevices);
    }

    /** This device, or null while the server has not listed it. */
    public synchronized Device getDevice() {
        return device;
    }

    public Device getCurrentDevice() {
        return getDevice();
    }

    /** The listed device with this id, active or not, or null. */
    public synchronized Device findDevice(int id) {
        for (Device d : managedDevices) {
            if (d.getDeviceId() == id) {
                return d;
            }
        }
        return null;
    }

    public Device getDevice(int id) {
        return findDevice(id);
    }

    /** Whether the id is one of the user's active devices. */
    public synchronized boolean isRegistered(int id) {
        for (Device d : devices) {
            if (d.getDeviceId() == id) {
                return true;
            }
        }
        return false;
    }

    public void registerListener(DeviceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(DeviceListener listener) {
        listeners.remove(listener);
    }

    /** Sets this device's push id (from the login data) and the account it belongs to. */
    public void updateDevice(int deviceId, String accountId) {
        synchronized (this) {
            this.deviceId = deviceId;
            this.accountId = accountId;
            this.device = findDevice(deviceId);
        }
        notifyListeners();
    }

    /**
     * The alert server knows the user: runs what waited for that and asks for the device list.
     */
    public void registerDevice(String userId, String accountId) {
        List<Runnable> queued;
        synchronized (this) {
            this.userId = userId;
            this.accountId = accountId;
            this.ready = true;
            queued = new ArrayList<Runnable>(whenReady);
            whenReady.clear();
        }
        for (Runnable r : queued) {
            r.run();
        }
        requestDevices(userId, false);
    }

    /**
     * Runs the task now when the user is registered, or signed in (the alert server takes the
     * signed-in user's requests), else once registerDevice runs.
     */
    public void runWhenReady(Runnable task) {
        synchronized (this) {
            if (!ready && AppContext.getInstance().getUserAccount() == null) {
                whenReady.add(task);
                return;
            }
        }
        task.run();
    }

    /**
     * Asks the alert server for the user's devices (answered by type 77); without refresh only
     * while no list has come yet.
     */
    public void requestDevices(String storageKey, boolean refresh) {
        if (storageKey == null || (!refresh && loaded)) {
            return;
        }
        // this device is the one the push server bound (PushEventHandler keeps its id)
        deviceId = PushPreferences.getPushDeviceId(AbstractBaseApplication.appContext, AppContext.getInstance().getUserAccount());
        MapObject request = new MapObject(77);
        request.putString(Fields.USER_ID.ordinal(), storageKey);
        request.putInt(Fields.PUSH_DEVICES_ID.ordinal(), deviceId);
        request.putInt(Fields.DEVICE_PROTOCOL.ordinal(), ProtocolFilter.protocolLevel);
        // the answer (77) goes to the push server's handler, which hands it to onDevicesResponse
        AlertCallback callback = new AlertCallback(request, PushRegistry.receiver);
        synchronized (this) {
            pendingRequests.add(callback.getRequestId());
        }
        PushRegistry.dispatch(callback);
    }

    /** A status for one of the device requests sent here is taken (and ends that request). */
    public synchronized boolean handlesRequest(int requestId) {
        return pendingRequests.remove(requestId);
    }

    /** Reply 77: the devices under PUSH_DEVICES_ARRAY replace the lists. */
    public void onDevicesResponse(MapObjectResponse response) {
        MapObject data = response.getData();
        List<Device> listed = data.getObjectArrayOr(Fields.PUSH_DEVICES_ARRAY.ordinal(), null) == null
                ? new ArrayList<Device>() : (List<Device>) new DeviceGroup(deviceId, data).getDevices();
        synchronized (this) {
            pendingRequests.remove(response.getRequestId());
            managedDevices.clear();
            managedDevices.addAll(listed);
            devices.clear();
            for (Device d : listed) {
                if (d.isActive()) {
                    devices.add(d);
                }
            }
            device = findDevice(deviceId);
            loaded = true;
        }
        notifyListeners();
    }

    /** Reply 2: the device under PUSH_DEVICES_ID is no longer bound. */
    public void onDeviceUnbound(MapObject data) {
        int id = data.getIntOr(Fields.PUSH_DEVICES_ID.ordinal(), -1);
        synchronized (this) {
            Device gone = findDevice(id);
            if (gone == null) {
                return;
            }
            managedDevices.remove(gone);
            devices.remove(gone);
            removedDevices.add(gone);
            if (gone == device) {
                device = null;
            }
        }
        notifyListeners();
    }

    /** Listeners hear of this device on the main thread. */
    public void notifyListeners() {
        final Device current = getDevice();
        AbstractBaseApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DeviceListener listener : listeners) {
                    listener.onDeviceChanged(current);
                }
            }
        });
    }

    /** The server changed the user's notification settings: the devices, with their status, are asked again. */
    public void updateNotificationStatus(String storageKey, java.util.Vector notifications) {
        requestDevices(storageKey, true);
    }

    /** The same, with the push id as the login data gives it (a number, or none). */
    public void updateDevice(String deviceId, String accountId) {
        updateDevice(deviceId == null ? -1 : Integer.parseInt(deviceId), accountId);
    }
}
