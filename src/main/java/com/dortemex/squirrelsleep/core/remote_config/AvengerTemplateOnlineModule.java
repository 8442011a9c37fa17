/*
 * Base class for a feature's remote-config-backed settings, cached in XzPref. Subclasses fill the
 * four key sets in declareKeys, which runs from the constructor, and syncRemoteValues copies
 * remote values for exactly those keys into prefs when activation fires. The typed getters read
 * prefs only and return at once. When the stored value equals the default, they also queue an IO
 * task that writes the remote value, or that same default, into prefs, so the change appears on a
 * later call.
 */
package com.dortemex.squirrelsleep.core.remote_config;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dortemex.squirrelsleep.core.util.XzPref;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AvengerTemplateOnlineModule implements IOnlineChangeMonitor{
    public AvengerTemplateOnlineModule(){
        // declareKeys runs after this class's key sets exist but before subclass field
        // initializers, so it must not rely on subclass fields.
        declareKeys();
    }
    public abstract void declareKeys();
    private static ExecutorService executor = Executors.newCachedThreadPool();
    protected HashSet<String> stringKeys = new HashSet<>();
    protected HashSet<String> intKeys = new HashSet<>();
    protected HashSet<String> longKeys = new HashSet<>();
    protected HashSet<String> booleanKeys = new HashSet<>();
    public boolean getBoolean(String key, boolean defaultValue){
        boolean value = XzPref.getInstance().getBoolean(key, defaultValue);
        // Example: with default false and nothing stored, the call returns false now. If the
        // remote value is "true", the queued task stores true, and the next call returns true. A
        // stored value equal to the default queues a fetch on every call.
        if(value == defaultValue){
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
                @Override
                public Void doInBackground() throws Throwable {
                    // The local value is passed as the remote fallback, so a missing or unparsable
                    // remote key writes that value back into prefs.
                    boolean b = AvengerOnlineModuleManager.getOnlineFunction().getBoolean(key, value);
                    XzPref.getInstance().putBoolean(key,b);
                    return null;
                }

                @Override
                public void onSuccess(Void result) {

                }
            });
        }
        return value;
    }
    /**
     * The module acts as its own monitor, so onActiveComplete is the subclass's implementation.
     */
    public IOnlineChangeMonitor getMonitor(){return this;}

    public int getInt(String key, int defaultValue){
        int value = XzPref.getInstance().getInt(key, defaultValue);
        if(value == defaultValue){
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
                @Override
                public Void doInBackground() throws Throwable {
                    int e = AvengerOnlineModuleManager.getOnlineFunction().getInt(key, value);
                    XzPref.getInstance().putInt(key,e);
                    return null;
                }

                @Override
                public void onSuccess(Void result) {

                }
            });
        }
        return value;
    }
    public long getLong(String key, long defaultValue){
        long value = XzPref.getInstance().getLong(key, defaultValue);
        if(value == defaultValue){
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
                @Override
                public Void doInBackground() throws Throwable {
                    long l = AvengerOnlineModuleManager.getOnlineFunction().getLong(key, value);
                    XzPref.getInstance().putLong(key,l);
                    return null;
                }

                @Override
                public void onSuccess(Void result) {

                }
            });
        }
        return value;
    }

    public String getString(String key, String defaultValue){
        String value = XzPref.getInstance().getString(key, defaultValue);
        // The comparison ignores case, so a stored "ON" with default "on" also queues a refresh.
        if(defaultValue.equalsIgnoreCase(value)){
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
                @Override
                public Void doInBackground() throws Throwable {
                    String l = AvengerOnlineModuleManager.getOnlineFunction().getString(key, value);
                    XzPref.getInstance().putString(key,l);
                    return null;
                }

                @Override
                public void onSuccess(Void result) {

                }
            });
        }
        return value;
    }

    public void syncRemoteValues() {
        for (String key: stringKeys) {
            try {
                // Local values are read with fixed fallbacks ("", 0, 0L, false) and passed as the
                // remote default, so a key missing remotely keeps its local value.
                String local = XzPref.getInstance().getString(key, "");
                if(StringUtils.isEmpty(local)) {
                    local = "";
                }
                String remote = AvengerOnlineModuleManager.getOnlineFunction().getString(key, local);
                // String keys are written on every sync, even when the value has not changed.
                XzPref.getInstance().putString(key, remote);
                stringKeys.add(key);
                if(!StringUtils.isEmpty(remote) && !remote.equalsIgnoreCase(local)){
                    XzPref.getInstance().putString(key, remote);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (String key: intKeys) {
            try {
                // Example: an unset key reads 0. A remote "30" gives 30, which differs, so 30 is
                // stored. With no remote value the getter returns 0, and nothing is written.
                int local = XzPref.getInstance().getInt(key, 0);
                int remote = AvengerOnlineModuleManager.getOnlineFunction().getInt(key, local);
                if(local != remote) {
                    XzPref.getInstance().putInt(key, remote);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (String key: longKeys) {
            try {
                long local = XzPref.getInstance().getLong(key, 0L);
                long remote = AvengerOnlineModuleManager.getOnlineFunction().getLong(key, local);
                if(local != remote) {
                    XzPref.getInstance().putLong(key, remote);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (String key: booleanKeys) {
            try {
                boolean local = XzPref.getInstance().getBoolean(key, false);
                boolean remote = AvengerOnlineModuleManager.getOnlineFunction().getBoolean(key, local);
                if(local != remote) {
                    XzPref.getInstance().putBoolean(key, remote);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
