/*
 * The Java that the AIDL tool generates from IMediaService.aidl (this build has no AIDL compiler):
 *
 * package com.dortemex.squirrelsleep.home.media;
 * import com.dortemex.squirrelsleep.home.model.AudioConfig;   // parcelable AudioConfig;
 * interface IMediaService { ...the methods below, in this order... }
 *
 * MediaService.MediaServiceImpl implements it; MediaManager reaches it through Stub.asInterface.
 */
package com.dortemex.squirrelsleep.home.media;

import com.dortemex.squirrelsleep.home.model.AudioConfig;

/**
 * Remote contract for the media service: a caller holds an implementation obtained from
 * Stub.asInterface, and each call is either a direct method call in the same process or a Binder
 * transaction to the service's process. Every method, void ones included, is a blocking two-way
 * call, since all transactions use flags 0 rather than FLAG_ONEWAY.
 */
public interface IMediaService extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.dortemex.squirrelsleep.home.media.IMediaService
  {
    /**
     * Interface token written first into every request and checked by enforceInterface on the
     * service side, and also the key under which attachInterface registers the local object; both
     * ends must use the same string or each call is rejected with a SecurityException.
     */
    private static final java.lang.String DESCRIPTOR = "com.dortemex.squirrelsleep.home.media.IMediaService";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering this object under DESCRIPTOR is what lets queryLocalInterface find it later,
      // so in-process callers skip marshalling entirely.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.dortemex.squirrelsleep.home.media.IMediaService interface,
     * generating a proxy if needed.
     */
    public static com.dortemex.squirrelsleep.home.media.IMediaService asInterface(android.os.IBinder obj)
    {
      // A null binder yields null rather than a proxy, so callers must check the result before
      // use.
      if ((obj==null)) {
        return null;
      }
      // Returns this Stub when obj lives in the caller's process, because the constructor attached
      // it under DESCRIPTOR; a binder from another process returns null here.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.dortemex.squirrelsleep.home.media.IMediaService))) {
        return ((com.dortemex.squirrelsleep.home.media.IMediaService)iin);
      }
      // Cross-process case: every call on the returned Proxy is marshalled into a Parcel and sent
      // through obj.transact.
      return new com.dortemex.squirrelsleep.home.media.IMediaService.Stub.Proxy(obj);
    }
    /**
     * The stub is itself the Binder, so passing it across processes sends this object and the
     * receiving side gets a proxy to it.
     */
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * Runs on a Binder thread of the service process for each incoming call: it reads the
     * arguments in the order the Proxy wrote them, calls the matching method on this
     * implementation and writes the result. Returning true reports the code as handled; other
     * codes go to Binder's own handling.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      // Answers the descriptor query sent through IBinder.getInterfaceDescriptor on a remote
      // binder, apart from the token-checked method codes below.
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
      }
      // Each case follows the same sequence: enforceInterface consumes and checks the token,
      // arguments are read in Proxy order, the method runs, writeNoException marks success, then
      // the result is written; a reply written in any other order would be misread by the Proxy.
      switch (code)
      {
        case TRANSACTION_playPreviousByMode:
        {
          // Throws SecurityException before the method runs if the caller wrote a different
          // descriptor.
          data.enforceInterface(descriptor);
          boolean _result = this.playPreviousByMode();
          reply.writeNoException();
          // Booleans travel as ints, 1 for true and 0 for false; the Proxy maps any nonzero value
          // back to true.
          reply.writeInt(((_result)?(1):(0)));
          break;
        }
        case TRANSACTION_playAt:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          // The int argument is read exactly where Proxy.playAt wrote it, right after the token.
          _arg0 = data.readInt();
          boolean _result = this.playAt(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          break;
        }
        case TRANSACTION_startPlayback:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.startPlayback();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          break;
        }
        case TRANSACTION_getBandFrequencies:
        {
          data.enforceInterface(descriptor);
          int[] _result = this.getBandFrequencies();
          reply.writeNoException();
          // writeIntArray writes the length and then the elements, or length -1 for a null result,
          // which createIntArray on the Proxy turns back into null.
          reply.writeIntArray(_result);
          break;
        }
        case TRANSACTION_playMusic:
        {
          data.enforceInterface(descriptor);
          AudioConfig _arg0;
          // A parcelable argument is preceded by a presence flag: 0 means the caller passed null,
          // so the method receives null rather than an object read from the parcel.
          if ((0!=data.readInt())) {
            // CREATOR must read AudioConfig's fields in the same order as its writeToParcel writes
            // them, or every later read from this parcel is shifted.
            _arg0 = AudioConfig.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          boolean _result = this.playMusic(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          break;
        }
        case TRANSACTION_getPlayState:
        {
          data.enforceInterface(descriptor);
          int _result = this.getPlayState();
          reply.writeNoException();
          reply.writeInt(_result);
          break;
        }
        case TRANSACTION_getCachedProgress:
        {
          data.enforceInterface(descriptor);
          int _result = this.getCachedProgress();
          reply.writeNoException();
          reply.writeInt(_result);
          break;
        }
        case TRANSACTION_getPosition:
        {
          data.enforceInterface(descriptor);
          int _result = this.getPosition();
          reply.writeNoException();
          reply.writeInt(_result);
          break;
        }
        case TRANSACTION_getPlayMode:
        {
          data.enforceInterface(descriptor);
          int _result = this.getPlayMode();
          reply.writeNoException();
          reply.writeInt(_result);
          break;
        }
        case TRANSACTION_getDuration:
        {
          data.enforceInterface(descriptor);
          int _result = this.getDuration();
          reply.writeNoException();
          reply.writeInt(_result);
          break;
        }
        case TRANSACTION_getCurrentMusic:
        {
          data.enforceInterface(descriptor);
          AudioConfig _result = this.getCurrentMusic();
          reply.writeNoException();
          // Mirrors the argument encoding: flag 1 and then the object's fields, or flag 0 alone
          // when the method returns null.
          if ((_result!=null)) {
            reply.writeInt(1);
            // PARCELABLE_WRITE_RETURN_VALUE lets writeToParcel treat the object as a return value,
            // for instance to release resources once written.
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          break;
        }
        case TRANSACTION_seekToPercent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          boolean _result = this.seekToPercent(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          break;
        }
        case TRANSACTION_playById:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          // Read with readLong to match the Proxy's writeLong; an int read would take only four of
          // the eight bytes.
          _arg0 = data.readLong();
          boolean _result = this.playById(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          break;
        }
        case TRANSACTION_setVolume:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          // Void methods still send a reply: writeNoException alone lets the blocked caller return
          // or rethrow.
          this.setVolume(_arg0);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_setPlayMode:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.setPlayMode(_arg0);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_pause:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.pause();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          break;
        }
        case TRANSACTION_next:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.next();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          break;
        }
        case TRANSACTION_replaceCurrent:
        {
          data.enforceInterface(descriptor);
          AudioConfig _arg0;
          if ((0!=data.readInt())) {
            _arg0 = AudioConfig.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.replaceCurrent(_arg0);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_getCurrentAudioId:
        {
          data.enforceInterface(descriptor);
          long _result = this.getCurrentAudioId();
          reply.writeNoException();
          reply.writeLong(_result);
          break;
        }
        case TRANSACTION_setEqualizerBands:
        {
          data.enforceInterface(descriptor);
          int[] _arg0;
          // createIntArray allocates a new array from the parcel, so the implementation gets a
          // copy, and a null sent by the caller arrives as null.
          _arg0 = data.createIntArray();
          this.setEqualizerBands(_arg0);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_clearPlayback:
        {
          data.enforceInterface(descriptor);
          this.clearPlayback();
          reply.writeNoException();
          break;
        }
        case TRANSACTION_prepare:
        {
          data.enforceInterface(descriptor);
          String _arg0;
          // readString returns null when the caller passed null, so prepare may receive a null
          // path.
          _arg0 = data.readString();
          this.prepare(_arg0);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_prepareFile:
        {
          data.enforceInterface(descriptor);
          AudioConfig _arg0;
          if ((0!=data.readInt())) {
            _arg0 = AudioConfig.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          // Arguments are read in declaration order, the flagged AudioConfig first and then the
          // string, matching Proxy.prepareFile.
          String _arg1;
          _arg1 = data.readString();
          this.prepareFile(_arg0, _arg1);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_getPlaylist:
        {
          data.enforceInterface(descriptor);
          java.util.List<AudioConfig> _result = this.getPlaylist();
          reply.writeNoException();
          // writeTypedList writes the count and then each element behind its own flag, or -1 for a
          // null list; the Proxy's createTypedArrayList rebuilds a new ArrayList or null.
          reply.writeTypedList(_result);
          break;
        }
        case TRANSACTION_setPlaylist:
        {
          data.enforceInterface(descriptor);
          java.util.List<AudioConfig> _arg0;
          // Builds a new list from the parcel, so changes the implementation makes to it are not
          // seen by the caller's list.
          _arg0 = data.createTypedArrayList(AudioConfig.CREATOR);
          this.setPlaylist(_arg0);
          reply.writeNoException();
          break;
        }
        default:
        {
          // Other codes go to Binder.onTransact, which handles Binder's own system transactions
          // and returns false for the rest.
          return super.onTransact(code, data, reply, flags);
        }
      }
      // Reached by every case that breaks out of the switch, so each handled call sends its reply.
      return true;
    }
    /**
     * Client half used when the service lives in another process: each method packs a request
     * Parcel, blocks in transact until the service replies, then unpacks the reply.
     */
    private static class Proxy implements com.dortemex.squirrelsleep.home.media.IMediaService
    {
      /**
       * The service's binder as received by asInterface; all calls go through it.
       */
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      /**
       * Returns the remote binder rather than the proxy, so handing this interface to another
       * process sends the service's own binder onward.
       */
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      /**
       * Returns the local constant without a transaction, unlike IBinder.getInterfaceDescriptor on
       * mRemote.
       */
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      /**
       * Pattern shared by every proxy method: two pooled parcels, the token first, then arguments,
       * a synchronous transact with flags 0, readException, and the result read before the finally
       * block recycles both parcels.
       */
      @Override public boolean playPreviousByMode() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Blocks the calling thread until the service's onTransact returns; if the service
          // process has died this throws DeadObjectException, a RemoteException.
          boolean _status = mRemote.transact(Stub.TRANSACTION_playPreviousByMode, _data, _reply, 0);
          // Reads the header written by writeNoException; if the service threw an exception that
          // Binder passes back, it is rethrown here in the caller's thread.
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          // Recycling in finally returns both parcels to the pool even when transact or
          // readException throws; the result is already copied out, since a recycled parcel must
          // not be read.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean playAt(int index) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Written after the token and before transact, in the slot where onTransact reads the
          // index.
          _data.writeInt(index);
          boolean _status = mRemote.transact(Stub.TRANSACTION_playAt, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean startPlayback() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_startPlayback, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int[] getBandFrequencies() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getBandFrequencies, _data, _reply, 0);
          _reply.readException();
          // Returns a fresh array, or null, according to the length the service wrote.
          _result = _reply.createIntArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean playMusic(AudioConfig config) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null config is sent as flag 0 alone, and the service then receives null.
          if ((config!=null)) {
            _data.writeInt(1);
            // Flags 0 here, unlike the service's return path, because this object is an argument.
            config.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_playMusic, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getPlayState() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getPlayState, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getCachedProgress() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getCachedProgress, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getPosition() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getPosition, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getPlayMode() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getPlayMode, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getDuration() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getDuration, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public AudioConfig getCurrentMusic() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        AudioConfig _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getCurrentMusic, _data, _reply, 0);
          _reply.readException();
          // The presence flag decides whether a new AudioConfig is built from the reply or null is
          // returned; the object returned is a new copy, not the one held by the service.
          if ((0!=_reply.readInt())) {
            _result = AudioConfig.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean seekToPercent(int percent) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The percent is sent as given; no range check is made on this side.
          _data.writeInt(percent);
          boolean _status = mRemote.transact(Stub.TRANSACTION_seekToPercent, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean playById(long audioId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(audioId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_playById, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Returns nothing, yet still waits for the reply so that exceptions thrown by the service
       * reach the caller.
       */
      @Override public void setVolume(int volume) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(volume);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setVolume, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setPlayMode(int mode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(mode);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setPlayMode, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean pause() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_pause, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean next() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_next, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void replaceCurrent(AudioConfig config) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((config!=null)) {
            _data.writeInt(1);
            config.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_replaceCurrent, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public long getCurrentAudioId() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getCurrentAudioId, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readLong();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setEqualizerBands(int[] bandLevels) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null array is sent as length -1 and arrives as null at the service.
          _data.writeIntArray(bandLevels);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setEqualizerBands, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void clearPlayback() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_clearPlayback, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void prepare(String path) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Written as a length-prefixed string; null is preserved.
          _data.writeString(path);
          boolean _status = mRemote.transact(Stub.TRANSACTION_prepare, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void prepareFile(AudioConfig config, String path) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((config!=null)) {
            _data.writeInt(1);
            config.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // Order matters: the flagged config first, then the path, as the Stub reads them.
          _data.writeString(path);
          boolean _status = mRemote.transact(Stub.TRANSACTION_prepareFile, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public java.util.List<AudioConfig> getPlaylist() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.util.List<AudioConfig> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getPlaylist, _data, _reply, 0);
          _reply.readException();
          // Rebuilds a new ArrayList of AudioConfig copies, or null if the service returned null.
          _result = _reply.createTypedArrayList(AudioConfig.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setPlaylist(java.util.List<AudioConfig> playlist) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Each element is written with its own presence flag, so null entries survive the trip;
          // a null list is sent as -1.
          _data.writeTypedList(playlist);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setPlaylist, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * Codes are assigned by position starting at FIRST_CALL_TRANSACTION; both processes must use
     * the same numbering, so reordering or inserting methods changes the code of every later
     * method and breaks a mismatched peer.
     */
    static final int TRANSACTION_playPreviousByMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_playAt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_startPlayback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_getBandFrequencies = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_playMusic = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_getPlayState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_getCachedProgress = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_getPosition = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_getPlayMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_getDuration = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_getCurrentMusic = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_seekToPercent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_playById = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_setVolume = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_setPlayMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_pause = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_next = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_replaceCurrent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_getCurrentAudioId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_setEqualizerBands = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_clearPlayback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_prepare = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_prepareFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_getPlaylist = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    /**
     * The highest code in use; a method appended after this one would take offset 25, leaving
     * existing codes unchanged.
     */
    static final int TRANSACTION_setPlaylist = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
  }
  /**
   * Each method below can throw RemoteException when reached through a Proxy, for example when the
   * service process has died; in-process calls go straight to the implementation.
   */
  public boolean playPreviousByMode() throws android.os.RemoteException;
  public boolean playAt(int index) throws android.os.RemoteException;
  public boolean startPlayback() throws android.os.RemoteException;
  /**
   * May come back null across processes when the service returns null.
   */
  public int[] getBandFrequencies() throws android.os.RemoteException;
  public boolean playMusic(AudioConfig config) throws android.os.RemoteException;
  public int getPlayState() throws android.os.RemoteException;
  public int getCachedProgress() throws android.os.RemoteException;
  public int getPosition() throws android.os.RemoteException;
  public int getPlayMode() throws android.os.RemoteException;
  public int getDuration() throws android.os.RemoteException;
  /**
   * Across processes the caller gets a copy; changing it does not change the service's object.
   */
  public AudioConfig getCurrentMusic() throws android.os.RemoteException;
  public boolean seekToPercent(int percent) throws android.os.RemoteException;
  public boolean playById(long audioId) throws android.os.RemoteException;
  public void setVolume(int volume) throws android.os.RemoteException;
  public void setPlayMode(int mode) throws android.os.RemoteException;
  public boolean pause() throws android.os.RemoteException;
  public boolean next() throws android.os.RemoteException;
  public void replaceCurrent(AudioConfig config) throws android.os.RemoteException;
  public long getCurrentAudioId() throws android.os.RemoteException;
  public void setEqualizerBands(int[] bandLevels) throws android.os.RemoteException;
  public void clearPlayback() throws android.os.RemoteException;
  public void prepare(String path) throws android.os.RemoteException;
  public void prepareFile(AudioConfig config, String path) throws android.os.RemoteException;
  /**
   * A proxied call returns a new list each time, so callers may modify it without affecting the
   * list held by the service.
   */
  public java.util.List<AudioConfig> getPlaylist() throws android.os.RemoteException;
  /**
   * Called across processes, the service works on a copy built from the parcel.
   */
  public void setPlaylist(java.util.List<AudioConfig> playlist) throws android.os.RemoteException;
}
