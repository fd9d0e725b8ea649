/*
 * Binder endpoint for the sign-in callbacks interface, registered under its descriptor in the
 * constructor. Incoming transactions are unmarshalled in onTransact: codes above the user range go
 * to the base Binder, other codes must carry this interface's token. Each known code reads its
 * parcelable arguments in order. Only code 8 then acts, posting a ResultDispatcher for the
 * response to the client's handler. Subclasses must also be SignInService and, for code 8,
 * SignInClientImpl.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import gmscommon.ConnectionResult;
import signinapi.AccountInfo;
import signinapi.ResolveResponse;
import signinapi.SignInResponse;
import signinapi.SignInService;

import app.api.client.ResultDispatcher;
import app.api.client.SignInClientImpl;

public class SignInCallbacksStub extends Binder implements IInterface {

    public SignInCallbacksStub() {
        this.attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i3) throws RemoteException {
        boolean superOnTransact = false;
        // Binder's user transaction codes end at 0x00FFFFFF; higher codes are system transactions
        // the base class answers. A code it does not answer reaches default below and returns
        // false.
        if (i > 16777215) {
            superOnTransact = super.onTransact(i, parcel, parcel2, i3);
        }else{
            parcel.enforceInterface(this.getInterfaceDescriptor());
        }
        if (superOnTransact) {
            return true;
        }
        // A subclass that is not also SignInService throws ClassCastException here, before any
        // code is handled.
        SignInService callbacks = (SignInService) this;
        switch (i) {
            case 3:
                ConnectionResult connectionResult4 = ParcelUtils.readParcelable(parcel, ConnectionResult.CREATOR);
                ResolveResponse signInResponse = ParcelUtils.readParcelable(parcel, ResolveResponse.CREATOR);
                break;
            case 4:
                Status status = ParcelUtils.readParcelable(parcel, Status.CREATOR);
                break;
            case 6:
                Status saveAccountLinkingTokenResult3 = ParcelUtils.readParcelable(parcel, Status.CREATOR);
                break;
            case 7:
                Status saveAccountLinkingTokenResult4 = ParcelUtils.readParcelable(parcel, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = ParcelUtils.readParcelable(parcel, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                SignInResponse signInResponse2 = ParcelUtils.readParcelable(parcel, SignInResponse.CREATOR);
                SignInClientImpl signInClient = (SignInClientImpl) callbacks;
                // Posting moves the result off the binder thread that called onTransact onto the
                // handler's looper thread.
                signInClient.handler.post(new ResultDispatcher(0, signInClient, signInResponse2));
                break;
            case 9:
                AccountInfo accountInfo4 = ParcelUtils.readParcelable(parcel, AccountInfo.CREATOR);
                break;
            // Unknown codes return false with nothing written to the reply.
            default:
                return false;
        }
        // Marks the reply as successful so the caller reads no exception.
        parcel2.writeNoException();
        return true;
    }
}
