/*
 * Keeps one greenDAO session over the "smfe.db" SQLite database and offers query, insert, update
 * and delete helpers for groups, devices, group-device links and a common color record.
 * initGreenDao must run before the other methods, because every helper reads daoSession; only
 * deleteGroup() and deleteDevices() return early when it is null. Update helpers first look up the
 * stored row by group id or device MAC and return silently when nothing matches. Schema upgrades
 * go through the nested open helper, which migrates the four entity tables.
 */
package com.quavidex.fty.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.quavidex.fty.bean.CommonColorBean;
import com.quavidex.fty.bean.DeviceBean;
import com.quavidex.fty.bean.GroupBean;
import com.quavidex.fty.bean.GroupDeviceBean;
import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.vanson.marvelight.greendao.CommonColorBeanDao;
import com.vanson.marvelight.greendao.DaoMaster;
import com.vanson.marvelight.greendao.DaoSession;
import com.vanson.marvelight.greendao.DeviceBeanDao;
import com.vanson.marvelight.greendao.GroupBeanDao;
import com.vanson.marvelight.greendao.GroupDeviceBeanDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;

public class GreenDaoManager {

    private static final String TAG = "GreenDaoManager";
    private static volatile GreenDaoManager instance;
    private DaoSession daoSession;

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager();
        }
        return instance;
    }

    /**
     * Opens the database, creating or upgrading it as needed, and replaces daoSession with a new
     * session, so calling it again drops the earlier session.
     */
    public void initGreenDao(Context context) {
        MyDaoOpenHelper helper = new MyDaoOpenHelper(context, "smfe.db");
        // Asking for the writable database is what triggers the helper's create or upgrade
        // callbacks when the stored schema version differs.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    private GroupBeanDao getGroupBeanModelDao() {
        return daoSession.getGroupBeanDao();
    }

    private DeviceBeanDao getDeviceBeanModelDao() {
        return daoSession.getDeviceBeanDao();
    }

    private CommonColorBeanDao getCommonColorBeanModelDao() {
        return daoSession.getCommonColorBeanDao();
    }

    public GroupDeviceBeanDao getGroupDeviceBeanModelDao() {
        return daoSession.getGroupDeviceBeanDao();
    }

    public List<GroupBean> queryGroups() {
        return getGroupBeanModelDao().queryBuilder().orderAsc(GroupBeanDao.Properties.Id).list();
    }

    public long insertGroup(GroupBean bean) {
        return daoSession.insert(bean);
    }

    /**
     * The lookup only checks that a group with groupId exists. The row written is the one matching
     * bean's own key, so bean should carry that same id.
     */
    public void updateGroup(long groupId, GroupBean bean) {
        List<GroupBean> beans = getGroupBeanModelDao().queryBuilder().where(GroupBeanDao.Properties.Id.eq(groupId)).list();
        if (beans.size() == 0) return;
        daoSession.update(bean);
    }

    /**
     * Loads the stored group, sets its open flag and writes that loaded entity back, so only the
     * flag changes.
     */
    public void updateGroupSwitch(long groupId, boolean isOpen) {
        List<GroupBean> beans = getGroupBeanModelDao().queryBuilder().where(GroupBeanDao.Properties.Id.eq(groupId)).list();
        if (beans.size() == 0) return;
        GroupBean groupBean = beans.get(0);
        groupBean.setOpen(isOpen);
        daoSession.update(groupBean);
    }

    public List<GroupBean> queryGroup(long groupId) {
        return getGroupBeanModelDao().queryBuilder().where(GroupBeanDao.Properties.Id.eq(groupId)).list();
    }

    /**
     * Removes every group row but leaves the group-device link rows, unlike deleteGroup(long),
     * which also clears a group's links.
     */
    public void deleteGroup() {
        if (daoSession == null) return;
        daoSession.deleteAll(GroupBean.class);
    }

    public List<DeviceBean> queryDevices() {
        return getDeviceBeanModelDao().queryBuilder().list();
    }

    public List<GroupDeviceBean> queryGroupDevices(long groupId) {
        return getGroupDeviceBeanModelDao().queryBuilder().where(GroupDeviceBeanDao.Properties.GroupId.eq(groupId)).list();
    }

    /**
     * Upsert keyed on group id plus device MAC. For example, if a link (5, A) exists, calling with
     * group 5 and MAC A re-saves the stored row, and no other field of groupDeviceBean is written.
     * Calling with MAC B inserts groupDeviceBean as given.
     */
    public void insertGroupDevice(long groupId, GroupDeviceBean groupDeviceBean) {
        List<GroupDeviceBean> beans = getGroupDeviceBeanModelDao().queryBuilder().where(GroupDeviceBeanDao.Properties.GroupId.eq(groupId),
                GroupDeviceBeanDao.Properties.DeviceMac.eq(groupDeviceBean.getDeviceMac())).list();
        if (beans.size() > 0) {
            GroupDeviceBean bean = beans.get(0);
            bean.setGroupId(groupId);
            daoSession.update(bean);
        } else {
            daoSession.insert(groupDeviceBean);
        }
    }

    public void deleteGroupDevices(long groupId) {
        // Deletes directly in SQL, so entities already cached in the session are not detached and
        // stay in memory.
        getGroupDeviceBeanModelDao().queryBuilder().where(GroupDeviceBeanDao.Properties.GroupId.eq(groupId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Inserts only when no device with the same MAC is stored, so a duplicate MAC keeps the
     * existing row. An empty MAC makes queryDevice return null, so such a device is always
     * inserted.
     */
    public void insertDevice(DeviceBean deviceModel) {
        DeviceBean device = queryDevice(deviceModel.getDeviceMac());
        if (device == null) {
            daoSession.insert(deviceModel);
        }
    }

    public void updateDeviceName(String macAddr, String deviceName) {
        List<DeviceBean> deviceBeans = getDeviceBeanModelDao().queryBuilder().where(DeviceBeanDao.Properties.DeviceMac.eq(macAddr)).list();
        if (deviceBeans.size() == 0) return;
        DeviceBean deviceBean = deviceBeans.get(0);
        deviceBean.setDeviceName(deviceName);
        daoSession.update(deviceBean);
    }

    public void updateDeviceEffect(String macAddr, boolean isEffect) {
        List<DeviceBean> deviceBeans = getDeviceBeanModelDao().queryBuilder().where(DeviceBeanDao.Properties.DeviceMac.eq(macAddr)).list();
        if (deviceBeans.size() == 0) return;
        DeviceBean deviceBean = deviceBeans.get(0);
        deviceBean.setLightEffect(isEffect);
        daoSession.update(deviceBean);
    }

    public void updateDeviceAuto(String macAddr, boolean isAuto) {
        List<DeviceBean> dev = getDeviceBeanModelDao().queryBuilder().where(DeviceBeanDao.Properties.DeviceMac.eq(macAddr)).list();
        if (dev.size() == 0) return;
        DeviceBean deviceBean = dev.get(0);
        // Logs the device as stored before the change, at error level.
        logShow("updateDeviceAuto: " + deviceBean.toString() + "; autoConnect: " + isAuto);
        deviceBean.setAutoConnect(isAuto);
        daoSession.update(deviceBean);
    }

    /**
     * Returns null for a null or empty MAC, when nothing matches, or when the query throws. The
     * exception is printed, not rethrown.
     */
    public DeviceBean queryDevice(String macAddr) {
        if (TextUtils.isEmpty(macAddr)) return null;
        try {
            List<DeviceBean> deviceList = getDeviceBeanModelDao().queryBuilder().where(DeviceBeanDao.Properties.DeviceMac.eq(macAddr)).list();
            if (deviceList.size() > 0) {
                return deviceList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void deleteDevice(String macAddr) {
        getDeviceBeanModelDao().queryBuilder().where(DeviceBeanDao.Properties.DeviceMac.eq(macAddr)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteDevices() {
        if (daoSession == null) return;
        daoSession.deleteAll(DeviceBean.class);
    }

    /**
     * Removes the group row, then every link row pointing at that group id.
     */
    public void deleteGroup(long groupId) {
        getGroupBeanModelDao().queryBuilder().where(GroupBeanDao.Properties.Id.eq(groupId)).buildDelete().executeDeleteWithoutDetachingEntities();
        getGroupDeviceBeanModelDao().queryBuilder().where(GroupDeviceBeanDao.Properties.GroupId.eq(groupId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Treats the table as holding a single record: the first row, or null when the table is empty.
     */
    public CommonColorBean queryCommonColor() {
        List<CommonColorBean> commonColorBeans = getCommonColorBeanModelDao().queryBuilder().list();
        if (commonColorBeans.size() == 0) return null;
        return commonColorBeans.get(0);
    }

    /**
     * Inserts when the table is empty. Otherwise it updates by commonColorBean's own key, so the
     * bean must carry the stored row's id for the update to reach it.
     */
    public void updateCommonColor(CommonColorBean commonColorBean) {
        if (getCommonColorBeanModelDao().queryBuilder().list().size() == 0) {
            daoSession.insert(commonColorBean);
        } else {
            daoSession.update(commonColorBean);
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    private void logShow(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Replaces the default upgrade behavior, which would simply drop and re-create the tables.
     */
    private static class MyDaoOpenHelper extends DaoMaster.OpenHelper {

        public MyDaoOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // MigrationHelper carries the rows of the DAO tables listed at the end across the drop
            // and re-create done by this listener. A table left off that list would not keep its
            // data on upgrade.
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);// 创建数据库中所有的表
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);// 删除所有表
                }
            }, DeviceBeanDao.class, GroupBeanDao.class, GroupDeviceBeanDao.class, CommonColorBeanDao.class);
        }
    }

}
