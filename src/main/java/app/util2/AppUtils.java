/*
 * Collects unrelated static helpers. Reflection helpers turn an object's getter results or static
 * fields into a name-to-value map. Two helpers read the device advertising id, three calls pass
 * through to the file downloader helper, and two arithmetic helpers compute floor modulo and the
 * last element of a stepped range. Two more build RSA keys from XML with Base64 fields. The
 * reflection helpers share one pattern: objectToMap reads instance getters, then hands each nested
 * value's class to reflectToMap, which invokes getters with the Class as receiver and recurses up
 * to a given depth. The other helpers share no state with each other, and nothing in this class
 * reads appContext.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;

import app.support.ServiceBinderQueue;
import app.util.DebugLog;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.IThreadPoolMonitor;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class AppUtils {


    /**
     * Nothing in this class assigns or reads this field; the lint warning about holding a Context
     * in a static field is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;


    /**
     * These four interfaces declare no methods, so implementing one adds no behaviour;
     * RandomFileWriter.DefaultListener implements Listener this way.
     */
    public interface Observer {

    }

    public interface Listener {

    }

    public interface Marker {

    }

    public interface Handler2 {
    }


    /**
     * Builds a map from each public getter name, such as getName or isEnabled, to the value it
     * returns on obj; getMethods includes inherited public methods. Null results and List results
     * are left out. Numbers, strings, booleans and HashMaps are stored as they are, and any other
     * value is replaced by what reflectToMap returns for its class at depth 0. Returns null for
     * null input, or when anything outside the per-method try throws.
     */
    public static Object objectToMap(final Object obj) {
        if (obj == null)
            return null;
        Class clazz = obj.getClass(); //得到类对象
        Method[] fs = clazz.getMethods(); //得到所有公共方法
        try {
            Map<String, Object> JHashMap = new HashMap<>();
            Map<String, Object> map = new HashMap<>();
            for (Method f : fs) {
                Object val = null;//得到值
                try {
                    // Only getters (get..., is...) run; other public no-arg methods such as
                    // clear or reset would change the object. A getter is looked up by name with
                    // no parameters and called before the name checks below, while methods that
                    // need arguments fail the lookup. Each failure is caught per method, so one
                    // bad getter does not stop the rest.
                    if (!f.getName().startsWith("get") && !f.getName().startsWith("is")) continue;
                    val = clazz.getMethod(f.getName()).invoke(obj);

                    // getClass passes the get prefix filter and has already been invoked above;
                    // this check keeps the resulting Class object out of the map.
                    if (!f.getName().equalsIgnoreCase("getClass")) {

                        if (!f.getName().equalsIgnoreCase("toString")) {
                            if (!f.getName().equalsIgnoreCase("hashCode")) {
                                if (!f.getName().equalsIgnoreCase("identityHashCode")) {
                                    if (!f.getName().equalsIgnoreCase("identityHashCodeNative")) {
                                        if (!f.getName().equalsIgnoreCase("equals")) {
                                            if (!f.getName().equalsIgnoreCase("clone")) {
                                                if (!f.getName().equalsIgnoreCase("internalClone")) {
                                                    if (!f.getName().equalsIgnoreCase("notify")) {
                                                        if (!f.getName().equalsIgnoreCase("notifyAll")) {
                                                            if (!f.getName().equalsIgnoreCase("wait")) {
                                                                if (!f.getName().equalsIgnoreCase("finalize")) {
                                                                    // Only this method excludes getEmergencyNumberList
                                                                    // by name. Its value has still been fetched above,
                                                                    // and is then dropped.
                                                                    if (!f.getName().equalsIgnoreCase("getEmergencyNumberList")) {
                                                                        // A List value is dropped entirely, not stored or
                                                                        // converted.
                                                                        if (!(val instanceof List)) {
                                                                            Object mapValue = null;
                                                                            // Only HashMap is exempt among maps, so other Map
                                                                            // types such as TreeMap are converted like any other
                                                                            // object, while null falls to the else branch and is
                                                                            // filtered out below.
                                                                            if ((val != null && !(val instanceof Number)) && !(val instanceof String)
                                                                                    && !(val instanceof HashMap) && !(val instanceof Boolean)) {

                                                                                Class valClass = val.getClass(); //得到类对象
                                                                                // The nested object's own state is not read:
                                                                                // reflectToMap receives only its class and depth 0.
                                                                                // It invokes that class's getters against the Class
                                                                                // object, and any complex values it finds stay as
                                                                                // raw objects.
                                                                                Object nestedValue = reflectToMap(valClass, 0);
                                                                                mapValue = nestedValue;
                                                                                DebugLog.log("getParamsByMethod Object loop val " + val);
                                                                                DebugLog.log("getParamsByMethod Object loop clzs " + valClass.getSimpleName());

                                                                            } else {
                                                                                mapValue = val;
                                                                            }

                                                                            // Null results, and nested conversions that failed
                                                                            // and returned null, are skipped, so the map holds
                                                                            // only non-null values keyed by the full method
                                                                            // name.
                                                                            if (mapValue != null) {
                                                                                DebugLog.log("getParamsByMethod Object className " + clazz.getSimpleName());
                                                                                DebugLog.log("getParamsByMethod Object key " + f.getName());
                                                                                DebugLog.log("getParamsByMethod Object val " + val);
                                                                                DebugLog.log("getParamsByMethod Object ject " + mapValue);
                                                                                map.put(f.getName(), mapValue);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The Gson serialization exists only for the log line. Any exception it throws reaches
            // the outer catch, so the whole call then returns null instead of the map built so
            // far.
            DebugLog.log("getParamsByMethod Object " + new Gson().toJson(map));
            map.put(clazz.getSimpleName(), JHashMap);
            return map;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * Reads obj's own declared fields, not inherited ones, and returns a map holding only its
     * static fields whose value is non-null and not equal to the empty string. Public instance
     * fields are only logged. Other instance fields are read through a matching public getter and
     * only logged, so instance state never enters the result. Returns null for null input or when
     * a call outside the inner try throws.
     */
    public static Object fieldsToMap(final Object obj) {
        if (obj == null)
            return null;
        Class clazz = obj.getClass(); //得到类对象
        Field[] field = clazz.getDeclaredFields(); //得到所有属性
        try {
            Map<String, Object> map = new HashMap<>();
            for (Field f : field) {
                // This runs before every branch so private static fields can be read by f.get
                // below. If setAccessible or a field read throws, the outer catch ends the loop
                // and the call returns null.
                f.setAccessible(true); //设置些属性是可以访问的

                // For a static field f.get ignores its argument and returns the class-wide value.
                // The equals("") test drops only empty strings; other empty values such as 0 or an
                // empty list are kept.
                if (Modifier.isStatic(f.getModifiers())) {
                    DebugLog.log("getParamsStr key " + f.getName());
                    DebugLog.log("getParamsStr val " + f.get(obj));
                    if (f.get(obj) != null && !f.get(obj).equals("")) {
                        map.put(f.getName(), f.get(obj));
                    }
                } else if (Modifier.isPublic(f.getModifiers())) {
                    DebugLog.log(clazz.getSimpleName() + " " + f.getName() + " 2 = " + f.get(obj));
                } else {
                    try {
                        String name = f.getName();

                        // capitalize the first letter to build the getter name
                        byte[] byteX = name.getBytes();
                        // Only an ASCII lowercase first byte is shifted to upper case. For
                        // example, "count" looks up "getCount", while "_id" keeps its first
                        // character and looks up "get_id".
                        if ((char) byteX[0] >= 'a' && (char) byteX[0] <= 'z') {
                            byteX[0] = (byte) ((char) byteX[0] - 'a' + 'A');
                        }

                        // Needs a public no-argument getter. If none exists, NoSuchMethodException
                        // is caught below and the field is skipped after printing the stack trace.
                        Method fe = clazz.getMethod("get" + new String(byteX));
                        Object o = fe.invoke(obj);
                        DebugLog.log(clazz.getSimpleName() + " " + f.getName() + " 3 = " + o);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Works like objectToMap but without an instance: every public get/is method of clazz is
     * invoked with the Class object as receiver. The loop argument limits recursion depth. With
     * loop 1, one level of nested values becomes maps, and the values inside those maps stay as
     * raw objects.
     */
    public static Object reflectToMap(Class clazz, int loop) {
        Method[] fs = clazz.getMethods();

        try {
            Map<String, Object> JHashMap = new HashMap<>();
            Map<String, Object> map = new HashMap<>();
            for (Method f : fs) {
                Object val = null;//得到值
                try {
                    // The Class object is passed as the receiver, so only static no-arg methods
                    // return a value. Instance methods throw, the exception is caught, and they
                    // are skipped. As above, only getters run.
                    if (!f.getName().startsWith("get") && !f.getName().startsWith("is")) continue;
                    val = clazz.getMethod(f.getName()).invoke(clazz);

                    // getClass is declared on Object, so it also runs against the Class receiver
                    // and returns the Class of Class; this check keeps that value out of the map.
                    if (!f.getName().equalsIgnoreCase("getClass")) {

                        if (!f.getName().equalsIgnoreCase("toString")) {
                            if (!f.getName().equalsIgnoreCase("hashCode")) {
                                if (!f.getName().equalsIgnoreCase("identityHashCode")) {
                                    if (!f.getName().equalsIgnoreCase("identityHashCodeNative")) {
                                        if (!f.getName().equalsIgnoreCase("equals")) {
                                            if (!f.getName().equalsIgnoreCase("clone")) {
                                                if (!f.getName().equalsIgnoreCase("internalClone")) {
                                                    if (!f.getName().equalsIgnoreCase("notify")) {
                                                        if (!f.getName().equalsIgnoreCase("notifyAll")) {
                                                            if (!f.getName().equalsIgnoreCase("wait")) {
                                                                if (!f.getName().equalsIgnoreCase("finalize")) {
                                                                    if (!(val instanceof List)) {
                                                                        Object mapValue = null;
                                                                        // Uses the same plain-value rule as objectToMap:
                                                                        // Number, String, Boolean and HashMap are stored
                                                                        // unchanged, and null is filtered below.
                                                                        if ((val != null && !(val instanceof Number)) && !(val instanceof String)
                                                                                && !(val instanceof HashMap) && !(val instanceof Boolean)) {

                                                                            Class valClass = val.getClass(); //得到类对象
                                                                            Object nestedValue = val;
                                                                            // At depth 0, or at any negative depth, the raw
                                                                            // object is stored, which is what ends the
                                                                            // recursion.
                                                                            if (loop > 0) {
                                                                                nestedValue = reflectToMap(valClass, loop - 1);
                                                                            }
                                                                            mapValue = nestedValue;
                                                                            DebugLog.log("getParamsByMethod Object loop val " + val);
                                                                            DebugLog.log("getParamsByMethod Object loop clzs " + valClass.getSimpleName());

                                                                        } else {
                                                                            mapValue = val;
                                                                        }

                                                                        if (mapValue != null) {
                                                                            DebugLog.log("getParamsByMethod Object className " + clazz.getSimpleName());
                                                                            DebugLog.log("getParamsByMethod Object key " + f.getName());
                                                                            DebugLog.log("getParamsByMethod Object val " + val);
                                                                            DebugLog.log("getParamsByMethod Object ject " + mapValue);
                                                                            map.put(f.getName(), mapValue);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // As in objectToMap, an exception during this logging step makes the whole call return
            // null.
            DebugLog.log("getParamsByMethod Object " + new Gson().toJson(map));
            map.put(clazz.getSimpleName(), JHashMap);
            return map;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * Loads the Play services advertising id client by class name, so this code needs no
     * compile-time dependency on it. getAdvertisingIdInfo is invoked with the Class as receiver,
     * which works for a static method, and getId is called on its result. Returns null when the
     * class is absent, when any call throws, or when getId returns null, because that toString
     * then throws inside the try.
     */
    public static String getAdvertisingIdReflective(Context context) {
        try {
            Class<?> c = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient"); //依据类名获取
            Method m1 = c.getMethod("getAdvertisingIdInfo", Context.class); //获取聚合方法。并传递类方法的參数类型
            Object class2 = m1.invoke(c, context);//运行获取类对象

            Method m2 = class2.getClass().getMethod("getId"); //获取方法

            return m2.invoke(class2).toString();
        } catch (Exception noGmsException) {
            return null;
        }
    }

    /**
     * Reads the advertising id by binding to the Play services identifier service and making one
     * raw Binder transaction, with no client library. On the main thread it returns an explanatory
     * message string instead of an id. If bindService refuses, it returns an empty string.
     */
    public static String fetchAdvertisingId(final Context context)
            throws PackageManager.NameNotFoundException, RemoteException, InterruptedException {

        if (Looper.getMainLooper() == Looper.myLooper())
            return "Cannot call in the main thread, You must call in the other thread";

        // Throws NameNotFoundException when the Play Store package is not installed, before any
        // binding is attempted.
        context.getPackageManager().getPackageInfo("com.android.vending", 0);

        ServiceBinderQueue connection = new ServiceBinderQueue();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // 与远程服务绑定(要传一个ServiceConnection的对象,这个ServiceConnection的对象作为参数)
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // The flag is checked and then set before the binder is taken, so a second use of
                // the same connection object throws IllegalStateException; a connection created in
                // this call passes the check.
                if (connection.connected)
                    throw new IllegalStateException();

                connection.connected = true;

                // The method's declared InterruptedException can only come from this take call.
                // The outer finally still unbinds if the wait is interrupted.
                IBinder binder = connection.binderQueue.take();

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token is written first, and the call then uses
                    // FIRST_CALL_TRANSACTION. readException rethrows any exception the service
                    // wrote into the reply before the string is read.
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool even when transact or one of the reads
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            } finally {
                // Every path after a successful bind unbinds here, including exceptions and the
                // return of the id.
                context.unbindService(connection);
            }
        }
        // Reached only when bindService returns false.
        return "";
    }


    /**
     * These three methods pass their arguments straight to FileDownloadHelper and return its
     * boolean unchanged, adding no checks of their own.
     */
    public static boolean queueTask(int id, FileDownloadModel fileTaskParams, IThreadPoolMonitor monitor, boolean delBefore) {
        return FileDownloadHelper.inspectAndInflowDownloading(id, fileTaskParams, monitor, delBefore);
    }

    public static boolean queueLocalFile(int id, String localFile, boolean ignore, boolean noLimit) {
        return FileDownloadHelper.inspectAndInflowDownloaded(id, localFile, ignore, noLimit);
    }

    public static boolean queueFileTask(int id, long contentLength, String key, String localFile, IThreadPoolMonitor monitor) {
        return FileDownloadHelper.inspectAndInflowConflictPath(id, contentLength, key, localFile, monitor);
    }


    /**
     * Adjusts the remainder into the range 0 to y-1 for positive y. For example, floorMod(-7, 3):
     * -7 % 3 = -1, and adding 3 gives 2. A zero y throws ArithmeticException from the % operator.
     */
    public static final int floorMod(int x, int y) {
        int result = x % y;
        if (result < 0) {
            result += y;
        }
        return result;
    }

    /**
     * Applies the same adjustment to long values.
     */
    public static final long floorMod(long x, long y) {
        long result = x % y;
        if (result < 0) {
            result += y;
        }
        return result;
    }

    /**
     * Returns the last value reached when stepping from start toward end, never passing end. For
     * example, with start 0, end 10 and step 3: floorMod(10,3)=1 and floorMod(0,3)=0, so the
     * result is 10 - 1 = 9 (0, 3, 6, 9). When start is already at or past end in the step's
     * direction, end itself is returned.
     */
    public static final int progressionLast(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - floorMod(floorMod(end, step) - floorMod(start, step), step);
        } else if (step < 0) {
            // This branch mirrors the first for a negative step. For start 10, end 0 and step -3:
            // floorMod(10,3)=1 minus floorMod(0,3)=0 gives 1, so the result is 0 + 1 = 1 (10, 7,
            // 4, 1).
            return start <= end ? end : end + floorMod(floorMod(start, -step) - floorMod(end, -step), -step);
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }

    /**
     * Builds an RSA private key from XML whose Base64 elements are Modulus, Exponent, D, P, Q, DP,
     * DQ and InverseQ. Each element is decoded as an unsigned big-endian integer (signum 1), so a
     * set high bit never makes it negative. A missing element makes item(0) return null and throws
     * NullPointerException to the caller; only a KeyFactory failure returns null.
     */
    static public PrivateKey parsePrivateKey(String xml) throws IOException, ParserConfigurationException, SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Entity references are kept as reference nodes instead of being replaced with their text.
        factory.setExpandEntityReferences(false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document doc = builder.parse(new InputSource(new ByteArrayInputStream(xml.getBytes("utf-8"))));
        // getElementsByTagName matches at any depth below the root, and the first match in
        // document order is used.
        BigInteger modulus = new BigInteger(1, Base64.decode(doc.getDocumentElement().getElementsByTagName("Modulus").item(0).getTextContent(), Base64.DEFAULT));
        BigInteger exponent = new BigInteger(1, Base64.decode(doc.getDocumentElement().getElementsByTagName("Exponent").item(0).getTextContent(), Base64.DEFAULT));
        BigInteger d = new BigInteger(1, Base64.decode(doc.getDocumentElement().getElementsByTagName("D").item(0).getTextContent(), Base64.DEFAULT));
        BigInteger p = new BigInteger(1, Base64.decode(doc.getDocumentElement().getElementsByTagName("P").item(0).getTextContent(), Base64.DEFAULT));
        BigInteger q = new BigInteger(1, Base64.decode(doc.getDocumentElement().getElementsByTagName("Q").item(0).getTextContent(), Base64.DEFAULT));
        BigInteger dp = new BigInteger(1, Base64.decode(doc.getDocumentElement().getElementsByTagName("DP").item(0).getTextContent(), Base64.DEFAULT));
        BigInteger dq = new BigInteger(1, Base64.decode(doc.getDocumentElement().getElementsByTagName("DQ").item(0).getTextContent(), Base64.DEFAULT));
        BigInteger qinv = new BigInteger(1, Base64.decode(doc.getDocumentElement().getElementsByTagName("InverseQ").item(0).getTextContent(), Base64.DEFAULT));

        xml.replaceAll("\r", "").replaceAll("\n", "");
        // Exponent is the public exponent here; the spec also carries the CRT factors P, Q, DP, DQ
        // and InverseQ.
        RSAPrivateCrtKeySpec privateKeySpec = new RSAPrivateCrtKeySpec(modulus,
                exponent, d, p, q, dp, dq, qinv);
        try {
            KeyFactory fct = KeyFactory.getInstance("RSA");
            PrivateKey priKey = fct.generatePrivate(privateKeySpec);
            return priKey;
        } catch (Exception e) {

            return null;
        }


    }

    /**
     * Reads the same XML format, limited to Modulus and Exponent. Carriage returns and line feeds
     * are removed from the whole text before parsing, including inside element values.
     */
    static public PublicKey parsePublicKey(String xml) throws IOException, ParserConfigurationException, SAXException {
        xml = xml.replaceAll("\r", "").replaceAll("\n", "");
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setExpandEntityReferences(false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document doc = builder.parse(new InputSource(new ByteArrayInputStream(xml.getBytes("utf-8"))));
        BigInteger modulus = new BigInteger(1, Base64.decode(doc.getDocumentElement().getElementsByTagName("Modulus").item(0).getTextContent(), Base64.DEFAULT));
        BigInteger exponent = new BigInteger(1, Base64.decode(doc.getDocumentElement().getElementsByTagName("Exponent").item(0).getTextContent(), Base64.DEFAULT));

        RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, exponent);
        // The failure rules match parsePrivateKey: a missing element throws to the caller, while a
        // KeyFactory failure returns null.
        try {
            KeyFactory fct = KeyFactory.getInstance("RSA");
            PublicKey publicKey = fct.generatePublic(rsaPublicKeySpec);
            return publicKey;
        } catch (Exception e) {

            return null;
        }


    }

}
