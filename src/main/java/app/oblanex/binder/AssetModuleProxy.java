/*
 * Client-side proxy that turns asset module service calls into binder transactions on the remote
 * object given to the constructor. Every method follows the same pattern: obtain a parcel from the
 * base class, write the name string, write each Bundle preceded by a presence marker of 1, write
 * the callback as a strong binder, then hand the parcel to transact with a method-specific code.
 * The write order and codes must match what the remote side reads, so reordering writes or
 * changing a code breaks the call.
 */
package app.oblanex.binder;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

import ipc.RemoteServiceProxy;

public final class AssetModuleProxy extends RemoteServiceProxy implements AssetModuleService {

    public AssetModuleProxy(IBinder binder) {
        super(binder, "com.google.android.play.core.oblanex.protocol.IAssetModuleService");
    }

    @Override
    public final void sendChunkRequest(String name, Bundle request, AssetModuleCallback callback) {
        Parcel parcel = obtainParcel();
        parcel.writeString(name);
        int version = ProtocolConstants.VERSION;
        // 1 marks the following bundle as present
        parcel.writeInt(1);
        // The marker is written unconditionally, so request must not be null; a null bundle throws
        // NullPointerException here before anything is sent.
        request.writeToParcel(parcel, 0);
        // The cast requires callback to be an IBinder implementation; otherwise it throws
        // ClassCastException.
        parcel.writeStrongBinder((IBinder) callback);
        // Transaction code 5; the methods here use the codes 5, 6, 7, 9, 10, 11 and 14, one each.
        transact(5, parcel);
    }

    @Override
    public final void sendExtractionProgress(String name, Bundle request, Bundle options, AssetModuleCallback callback) {
        Parcel parcel = obtainParcel();
        parcel.writeString(name);
        int version = ProtocolConstants.VERSION;
        parcel.writeInt(1);
        request.writeToParcel(parcel, 0);
        // Methods with two bundles write request first and options second, each with its own
        // marker.
        parcel.writeInt(1);
        options.writeToParcel(parcel, 0);
        parcel.writeStrongBinder((IBinder) callback);
        transact(7, parcel);
    }

    @Override
    public final void sendFileRequest(String name, Bundle request, AssetModuleCallback callback) {
        Parcel parcel = obtainParcel();
        parcel.writeString(name);
        int version = ProtocolConstants.VERSION;
        parcel.writeInt(1);
        request.writeToParcel(parcel, 0);
        parcel.writeStrongBinder((IBinder) callback);
        transact(10, parcel);
    }

    @Override
    public final void sendPackFailure(String name, Bundle request, Bundle options, AssetModuleCallback callback) {
        Parcel parcel = obtainParcel();
        parcel.writeString(name);
        int version = ProtocolConstants.VERSION;
        parcel.writeInt(1);
        request.writeToParcel(parcel, 0);
        parcel.writeInt(1);
        options.writeToParcel(parcel, 0);
        parcel.writeStrongBinder((IBinder) callback);
        transact(6, parcel);
    }

    @Override
    public final void sendPackLocation(String name, Bundle request, Bundle options, AssetModuleCallback callback) {
        Parcel parcel = obtainParcel();
        parcel.writeString(name);
        int version = ProtocolConstants.VERSION;
        parcel.writeInt(1);
        request.writeToParcel(parcel, 0);
        parcel.writeInt(1);
        options.writeToParcel(parcel, 0);
        parcel.writeStrongBinder((IBinder) callback);
        transact(11, parcel);
    }

    @Override
    public final void sendPackStates(String name, List<Bundle> bundles, Bundle options, AssetModuleCallback callback) {
        Parcel parcel = obtainParcel();
        parcel.writeString(name);
        // writeTypedList writes the list size and then each bundle with its own presence flag, or
        // -1 for a null list, so no separate marker precedes it.
        parcel.writeTypedList(bundles);
        int version = ProtocolConstants.VERSION;
        // Only options gets an explicit marker here, and it must not be null.
        parcel.writeInt(1);
        options.writeToParcel(parcel, 0);
        parcel.writeStrongBinder((IBinder) callback);
        transact(14, parcel);
    }

    @Override
    public final void sendSessionDetails(String name, Bundle request, Bundle options, AssetModuleCallback callback) {
        Parcel parcel = obtainParcel();
        parcel.writeString(name);
        int version = ProtocolConstants.VERSION;
        parcel.writeInt(1);
        request.writeToParcel(parcel, 0);
        parcel.writeInt(1);
        options.writeToParcel(parcel, 0);
        parcel.writeStrongBinder((IBinder) callback);
        transact(9, parcel);
    }
}
