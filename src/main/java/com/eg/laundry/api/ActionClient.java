/*
 * A singleton wrapper around a Hessian proxy of IClientAction. Each method builds the server's
 * parameter object from plain arguments, makes the remote call and returns the result. Most
 * methods share one retry rule: if the returned BaseData reports expired (for Pair results, the
 * BaseData in first) and a RetryCallback is set, shouldRetry is asked, and on true the same call
 * is repeated once with the same parameters. handleComplain, newLogin, register, relogin,
 * getValidPic, getGrades, getVersion and getTip never retry.
 */
package com.eg.laundry.api;

import com.caucho.hessian.client.CookieHessianProxyFactory;
import com.eg.action.client.IClientAction;
import com.eg.action.client.beans.BaseParam;
import com.eg.action.client.beans.OrderParam;
import com.eg.action.client.beans.RegistParam;
import com.eg.action.client.beans.TransParam;
import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.CheckinData;
import com.eg.action.client.results.ComplainData;
import com.eg.action.client.results.DictParam;
import com.eg.action.client.results.ExpendData;
import com.eg.action.client.results.LeaveData;
import com.eg.action.client.results.Pair;
import com.eg.action.client.results.RegistData;
import com.eg.action.client.results.RepairData;
import com.eg.action.client.results.VersionData;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * RPC调用类，单例模式
 * 
 */
public final class ActionClient {

    /**
     * Stays null when proxy creation fails in the constructor, and every method below dereferences
     * it directly.
     */
    private IClientAction client;

    /**
     * Built on the first getInstance call and returned on every later call.
     */
    private static ActionClient instance;

    /**
     * Static and shared by all methods; while it is null, no method retries.
     */
    private static RetryCallback listener;

    /**
     * Both timeouts are 30000 ms, or 30 s. Overloading is enabled so that overloaded IClientAction
     * methods can be called through the proxy. The system property laundry.server.url, when set,
     * replaces the server address.
     */
    private ActionClient() {
        CookieHessianProxyFactory factory = new CookieHessianProxyFactory();
        factory.setReadTimeout(30000L);
        factory.setConnectTimeout(30000L);
        factory.setOverloadEnabled(true);
        try {
            // If create throws, the exception is printed and client keeps its null value.
            client = (IClientAction) factory.create(IClientAction.class,
                    System.getProperty("laundry.server.url", "https://member.washservice.example/client/action"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ActionClient getInstance() {
        if (instance == null) {
            instance = new ActionClient();
        }
        return instance;
    }

    /**
     * Replaces any earlier listener, and passing null turns retries off for every method.
     */
    public static void setListener(RetryCallback l) {
        listener = l;
    }


    /**
     * Optional fields are sent only when meaningful: washerId -1 means no washer, money and
     * lanMoney are sent only when positive, and cardAddr is sent only together with a positive
     * lanMoney. For example, addExpend(-1, t, 2.0, 0, 5, 0, null, null) sends only the type and a
     * ticket of 2.0, and card address 5 is dropped.
     */
    public BaseData addExpend(int washerId, int type, double addTicket, double addMoney, int cardAddr, double lanMoney,
                              String building, String door) {
        ExpendData param = new ExpendData();
        param.setTicket(addTicket);
        param.setType(type);
        if (washerId != -1) {// -1作为默认值
            param.setWashId(washerId);
        }
        if (addMoney > 0) {
            param.setMoney(addMoney);
        }
        if (lanMoney > 0) {
            param.setLanMoney(lanMoney);
            param.setLaundry(cardAddr);
        }
        if (building != null) {
            param.setBuilding(building);
        }
        if (door != null) {
            param.setDoor(door);
        }
        BaseData result = client.addExpend(param);
        // At most one retry: if the repeated call also returns expired data, that data is returned
        // as it is.
        if (result != null && result.isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                result = client.addExpend(param);
            }
        }
        return result;
    }


    /**
     * Unlike addExpend, every argument is set as given, nulls included.
     */
    public BaseData handleLeave(int operNo, Calendar timetag, int type, String describes, int handle) {
        LeaveData param = new LeaveData();
        param.setOperNo(operNo);
        param.setTimetag(timetag);
        param.setType(type);
        param.setDescribes(describes);
        param.setHandle(handle);
        BaseData result = client.handleLeave(param);
        if (result != null && result.isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                result = client.handleLeave(param);
            }
        }
        return result;
    }

    /**
     * Sends the caller's object straight to handleComp, with no retry even when the result reports
     * expired.
     */
    public BaseData handleComplain(ComplainData param) {
        return client.handleComp(param);
    }

    /**
     * The caller's RepairData is sent unchanged, and the same object is used again for the retry.
     */
    public BaseData handleRepair(RepairData param) {
        BaseData result = client.handleRepair(param);
        if (result != null && result.isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                result = client.handleRepair(param);
            }
        }
        return result;
    }

    /**
     * The phone number and type are passed through as given, and a retry asks again with the same
     * pair.
     */
    public BaseData getValidCode(String phone, int type) {
        BaseData data = client.getValidCode(phone, type);
        if (data != null && data.isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                data = client.getValidCode(phone, type);
            }
        }
        return data;
    }

    /**
     * All five fields go into one TransParam, which the retry sends again unchanged.
     */
    public BaseData transferTicket(String phone, String name, double tickets, String password, String code) {
        TransParam param = new TransParam();
        param.setPhone(phone);
        param.setName(name);
        param.setTickets(tickets);
        param.setPassword(password);
        param.setCode(code);
        BaseData data = client.transferTicket(param);
        if (data != null && data.isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                data = client.transferTicket(param);
            }
        }
        return data;
    }

    /**
     * changePwd only sets the edit count to 1; when it is false, the count keeps the parameter
     * object's default. The second editUser argument is always null here, in the first call and in
     * the retry.
     */
    public BaseData editUser(String phone, String password, String name, String sex, Calendar birthday, int college,
                             int inSchool, String hobby, boolean changePwd) {
        RegistParam param = new RegistParam();
        param.setPhone(phone);
        param.setPassword(password);
        param.setName(name);
        param.setSex(sex);
        param.setBirthday(birthday);
        param.setCollege(college);
        param.setInSchool(inSchool);
        param.setHobby(hobby);
        if (changePwd) {
            param.setEditCount(1);
        }
        BaseData data = client.editUser(param, null);
        if (data != null && data.isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                data = client.editUser(param, null);
            }
        }
        return data;
    }

    public BaseData addRepairs(String phone, Calendar wTime, int washId, String describes, List expendIds, Double money,
                               String alipay) {
        RepairData param = new RepairData();
        // A null phone is left unset, while the wash time, washer id, description and expense ids
        // are set even when null.
        if (phone != null) {
            param.setPhone(phone);
        }
        param.setWashTime(wTime);
        param.setWashId(washId);
        param.setDescribes(describes);
        param.setExpendIds(expendIds);
        // A card report needs both money and alipay. If either is null the request goes as a
        // mobile report and neither value is sent.
        if (money != null && alipay != null) {
            param.setType(DictParam.REPAIR_CARD);
            param.setMoney(money);
            param.setAlipay(alipay);
        } else {
            param.setType(DictParam.REPAIR_MOBILE);
        }
        BaseData data = client.addRepairs(param);
        if (data != null && data.isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                data = client.addRepairs(param);
            }
        }
        return data;
    }

    /**
     * Builds a ComplainData from time, type and text and sends it through addComplain, unlike
     * handleComplain, which takes a ready object and never retries.
     */
    public BaseData addComplain(Calendar wTime, int type, String describes) {
        ComplainData param = new ComplainData();
        param.setTimetag(wTime);
        param.setType(type);
        param.setDescribe(describes);
        BaseData data = client.addComplain(param);
        if (data != null && data.isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                data = client.addComplain(param);
            }
        }
        return data;
    }

    public Pair getBuilding(int college) {
        Pair result = client.getBuilding(college);
        // For Pair results the expiry flag sits in first, cast to BaseData. A null result or a
        // null first skips the retry.
        if (result != null && result.first != null && ((BaseData) result.first).isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                result = client.getBuilding(college);
            }
        }
        return result;
    }

    /**
     * 购买订单
     */
    public Pair buyOrder(int type, double money, double tickets, int cardAddr, int laundrys, String building,
                         String door) {
        // One OrderParam serves all three kinds, and each branch fills only its own fields: type 1
        // sets ticket money and ticket count, type 2 sets card money and card address, and type 3
        // sets laundry count, money, building and door. Any other type makes no call and returns
        // null.
        OrderParam param = new OrderParam();
        Pair result = null;
        switch (type) {
            case 1:
                param.settMoney(money);
                param.setTickets(tickets);
                result = client.buyTicket(param);
                break;
            case 2:
                param.setcMoney(money);
                param.setCardAddr(cardAddr);
                result = client.buyCard(param);
                break;
            case 3:
                param.setLaundrys(laundrys);
                param.setlMoney(money);
                param.setBuilding(building);
                param.setDoor(door);
                result = client.buyLaundrys(param);
                break;
        }
        if (result != null && result.first != null && ((BaseData) result.first).isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                // The retry repeats the branch chosen above with the same param.
                switch (type) {
                    case 1:
                        result = client.buyTicket(param);
                        break;
                    case 2:
                        result = client.buyCard(param);
                        break;
                    case 3:
                        result = client.buyLaundrys(param);
                        break;
                }
            }
        }
        return result;
    }

    public Pair getWasherData(int college, int building) {
        // The college and building ids go to the server as two plain arguments, not inside a
        // parameter object.
        Pair result = client.getWasherData(college, building);
        if (result != null && result.first != null && ((BaseData) result.first).isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                result = client.getWasherData(college, building);
            }
        }
        return result;
    }

    public Pair totalRevenue(int college, Calendar startTime, Calendar endTime) {
        // The college and both ends of the period go into one BaseParam.
        BaseParam param = new BaseParam();
        param.setCollege(college);
        param.setStartTime(startTime);
        param.setEndTime(endTime);
        Pair result = client.totalRevenue(param);
        if (result != null && result.first != null && ((BaseData) result.first).isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                result = client.totalRevenue(param);
            }
        }
        return result;
    }

    public Pair searchUser(String memberNo, String name) {
        // The member number and name are passed as two separate arguments, exactly as given.
        Pair result = client.searchUser(memberNo, name);
        if (result != null && result.first != null && ((BaseData) result.first).isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                result = client.searchUser(memberNo, name);
            }
        }
        return result;
    }


    public Pair newLogin(String user, String password, String code, String appVersion) {
        // Never retried, and Integer.valueOf(1) is always the fifth argument, after appVersion.
        return client.newLogin(user, password, code, appVersion, Integer.valueOf(1));
    }

    public Pair getRepairExpend(Calendar startTime, Integer washId) {
        // Only the start time and washer id are set; a null washId is sent as null.
        BaseParam param = new BaseParam();
        param.setStartTime(startTime);// 从那天算起
        param.setWashId(washId);
        Pair result = client.getRepairExpend(param);
        if (result != null && result.first != null && ((BaseData) result.first).isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                result = client.getRepairExpend(param);
            }
        }
        return result;
    }

    public Pair getUserExpend(Calendar startTime, Calendar endTime) {
        // Only the two ends of the period are set, and the retry reuses the same BaseParam.
        BaseParam param = new BaseParam();
        param.setStartTime(startTime);// 从那天算起
        param.setEndTime(endTime);// 到那天
        Pair result = client.getUserExpend(param);
        if (result != null && result.first != null && ((BaseData) result.first).isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                result = client.getUserExpend(param);
            }
        }
        return result;
    }


    public RegistData register(String phone, String pwd, String name, String sex, Calendar birthday, int college,
                               int inSchool, int grade, String hobby, String validCode, String filePath)
            throws FileNotFoundException {
        RegistParam param = new RegistParam();
        param.setPhone(phone);
        param.setPassword(pwd);
        param.setName(name);
        param.setSex(sex);
        param.setBirthday(birthday);
        param.setCollege(college);
        param.setInSchool(inSchool);
        param.setGrade(grade);
        param.setHobby(hobby);
        param.setValidCode(validCode);
        // A missing file throws FileNotFoundException before the server is called, and a null
        // filePath sends no file. Registration is not retried. The file is closed once sent.
        FileInputStream photo = filePath == null ? null : new FileInputStream(filePath);
        try {
            // The open stream goes into the remote call, and the finally block closes it whether
            // the call returns or throws.
            return client.register(param, photo);
        } finally {
            if (photo != null) {
                try {
                    photo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public BaseData addCheckin(int machineId, int type) {
        // The machine id goes into the washer id field of CheckinData.
        CheckinData param = new CheckinData();
        param.setWasherId(machineId);
        param.setType(type);
        BaseData data = client.addCheckin(param);
        if (data != null && data.isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                data = client.addCheckin(param);
            }
        }
        return data;
    }


    public BaseData handleRefund(RepairData param) {
        BaseData data = client.handleRefund(param);
        // The same single-retry rule written as one condition: because && short-circuits,
        // shouldRetry is asked only after the other three tests pass.
        if (data != null && data.isExpired() && listener != null && listener.shouldRetry()) {
            data = client.handleRefund(param);
        }
        return data;
    }

    /*
     * 添加请假
     */
    public BaseData addLeave(Calendar timetag, int type, String desc) {
        // Only the time, type and description are set; handleLeave also sets operNo and handle.
        LeaveData param = new LeaveData();
        param.setTimetag(timetag);
        param.setType(type);
        param.setDescribes(desc);
        BaseData data = client.addLeave(param);
        if (data != null && data.isExpired() && listener != null && listener.shouldRetry()) {
            data = client.addLeave(param);
        }
        return data;
    }

    /**
     * 获取学院列表
     *
     * @return
     */
    public Pair getColleges() {
        // There are no arguments, so the retry repeats the identical call.
        Pair result = client.getColleges();
        if (result != null && result.first != null && ((BaseData) result.first).isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                result = client.getColleges();
            }
        }
        return result;
    }

    public Pair getCardAddress(int college) {
        // The card address list is asked for one college and follows the shared retry rule.
        Pair result = client.getCardAddress(college);
        if (result != null && result.first != null && ((BaseData) result.first).isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                result = client.getCardAddress(college);
            }
        }
        return result;
    }


    public Pair getSysRepairs(Calendar startTime, Calendar endTime) {
        BaseParam param = new BaseParam();
        param.setStartTime(startTime);// 从那天算起
        param.setEndTime(endTime);// 到那天
        // The same period pattern as getUserExpend, sent through getSysRepairs.
        Pair result = client.getSysRepairs(param);
        if (result != null && result.first != null && ((BaseData) result.first).isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                result = client.getSysRepairs(param);
            }
        }
        return result;
    }


    public boolean relogin(String user, String pwd) {
        // Returns the server's boolean directly, with no expiry check or retry.
        return client.relogin(user, pwd);
    }

    /**
     * 获取退款列表
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public Pair getSysRefund(Calendar startTime, Calendar endTime) {
        BaseParam param = new BaseParam();
        param.setStartTime(startTime);// 从那天算起
        param.setEndTime(endTime);// 到那天
        // The same period pattern, sent through getSysRefund.
        Pair result = client.getSysRefund(param);
        if (result != null && result.first != null && ((BaseData) result.first).isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                result = client.getSysRefund(param);
            }
        }
        return result;
    }

    /**
     * 获取验证码图片
     *
     * @return
     */
    public String getValidPic() {
        // Returns the server's string unchanged and never retries.
        return client.getValidPic();
    }

    /**
     * 自己的报修记录
     *
     * @return
     */
    public Pair getUserRepairs() {
        // No arguments; the expiry check reads first of the returned Pair.
        Pair result = client.getUserRepairs();
        if (result != null && result.first != null && ((BaseData) result.first).isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                result = client.getUserRepairs();
            }
        }
        return result;
    }

    public Pair getUserComplains() {
        Pair result = client.getUserComplains();
        if (result != null && result.first != null && ((BaseData) result.first).isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                result = client.getUserComplains();
            }
        }
        return result;
    }

    /**
     * 请假记录
     *
     * @return
     */
    public Pair getLeaves() {
        Pair result = client.getLeaves();
        if (result != null && result.first != null && ((BaseData) result.first).isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                result = client.getLeaves();
            }
        }
        return result;
    }

    /**
     * 自己的请假记录
     *
     * @return
     */
    public Pair getMyLeaves() {
        Pair result = client.getMyLeaves();
        if (result != null && result.first != null && ((BaseData) result.first).isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                result = client.getMyLeaves();
            }
        }
        return result;
    }

    /**
     * 获取所有的学生的年级
     *
     * @return
     */
    public List getGrades() {
        // The returned list is not checked for expiry.
        return client.getGrades();
    }

    /**
     * 获取当前最新版本
     *
     * @return
     */
    public VersionData getVersion() {
        // Always asks for the VER_ANDROID version, with no expiry check or retry.
        return client.getVersion(DictParam.VER_ANDROID);
    }

    /**
     * 自己转账的钱
     *
     * @return
     */
    public Pair getUserTrans() {
        // No arguments; follows the shared single-retry rule.
        Pair result = client.getUserTrans();
        if (result != null && result.first != null && ((BaseData) result.first).isExpired() && listener != null) {
            if (listener.shouldRetry()) {
                result = client.getUserTrans();
            }
        }
        return result;
    }

    public String getTip() {
        // Passed through with no retry.
        return client.getTip();
    }
}
