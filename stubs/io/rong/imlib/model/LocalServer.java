// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imlib.model;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.*;

import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongIMClient;
import io.rong.message.*;

/**
 * Not an SDK class: the absent IM server plus the device's local database, in memory: a store per
 * user id (conversations, messages, unread, pins, do-not-disturb), group members, messages waiting
 * for signed-out users, the user/group info cache. Callbacks and change notices run on the main
 * looper. RongIM.init clears it all (routes and registered listeners stay).
 */
public final class LocalServer {
    static final class Db {
        final Map<String, Conversation> convs = new LinkedHashMap<>();
        final Map<String, List<Message>> msgs = new HashMap<>();
        final Map<String, Conversation.ConversationNotificationStatus> dnd = new HashMap<>();
        final Map<String, IRongCoreEnum.PushNotificationLevel> levels = new HashMap<>();
    }

    static final Map<String, Db> dbs = new HashMap<>();
    static final Map<String, Set<String>> members = new HashMap<>();
    static final Map<String, List<Message>> inbox = new HashMap<>();
    static final Map<String, UserInfo> users = new HashMap<>();
    static final Map<String, Group> groups = new HashMap<>();
    static final Set<String> asked = new HashSet<>();
    static final Map<Object, Runnable> listeners = new LinkedHashMap<>();
    static String current;
    static boolean inited;
    static int ids;
    static long last;
    /** The kit's receive path (interceptor, then every registered listener); set by RongIM. */
    public static RongIMClient.OnReceiveMessageWrapperListener receiver;

    private LocalServer() { }

    public static synchronized void reset() {
        dbs.clear(); members.clear(); inbox.clear(); users.clear(); groups.clear(); asked.clear(); listeners.clear();
        current = null;
        inited = true;
    }

    public static synchronized boolean initialized() { return inited; }

    /** The token the app's server hands out for a user (what the real server API does). */
    public static String getToken(String userId) { return "rctoken:" + userId; }

    /** A token made by getToken names its user; any other non-empty token is the user id itself. */
    public static String userIdOf(String token) {
        if (token == null || token.trim().isEmpty()) return null;
        return token.startsWith("rctoken:") ? token.substring(8) : token;
    }

    public static synchronized String currentUser() { return current; }

    /** Signs userId in; what reached it while signed out is then handed to the receive listeners (offline). */
    public static synchronized void connect(String userId) {
        current = userId;
        dispatch(inbox.remove(userId), true);
        changed();
    }

    public static synchronized void logout() {
        current = null;
        changed();
    }

    public static Message send(Message m) { return sendAs(currentUser(), m); }

    /**
     * Sends m as user from (tests: a message from someone on another device); null if from or m is
     * incomplete. The sender keeps m (id, time, status set); each receiver gets a copy, in its
     * conversation with the sender (PRIVATE) or the group's. Group receivers: joinGroup, every
     * sender, the targetUserIds of an "Add"/"Create" notification ("Kicked"/"Quit" remove after
     * delivery, "Dismiss" clears). A signed-in receiver gets it now, others when they connect.
     */
    public static synchronized Message sendAs(String from, Message m) {
        if (from == null || m == null || m.content == null || m.type == null || m.targetId == null) return null;
        MessageContent c = m.content;
        boolean keep = !(c instanceof CommandMessage), counted = c instanceof TextMessage;
        m.senderUserId = from;
        m.sentTime = now();
        m.objectName = objectName(c);
        m.sentStatus = Message.SentStatus.SENT;
        m.messageId = keep ? ++ids : -1;
        if (keep) store(from, m, false);
        boolean group = m.type == Conversation.ConversationType.GROUP || m.type == Conversation.ConversationType.ULTRA_GROUP;
        Set<String> to = new LinkedHashSet<>();
        Set<String> mem = group ? members(m.targetId) : null;
        String op = null;
        List<String> targets = Collections.emptyList();
        if (group) {
            mem.add(from);
            if (c instanceof GroupNotificationMessage) {
                op = ((GroupNotificationMessage) c).getOperation();
                targets = targets(((GroupNotificationMessage) c).getData());
                if ("Add".equals(op) || "Create".equals(op)) mem.addAll(targets);
            }
            to.addAll(mem);
        } else {
            to.add(m.targetId);
        }
        to.remove(from);
        for (String r : to) {
            Message x = m.copy();
            x.targetId = group ? m.targetId : from;
            x.sentStatus = Message.SentStatus.RECEIVED;
            x.messageId = keep ? ++ids : -1;
            if (keep) store(r, x, counted);
            if (r.equals(current)) dispatch(Collections.singletonList(x), false);
            else list(inbox, r).add(x);
        }
        if ("Kicked".equals(op)) mem.removeAll(targets);
        else if ("Quit".equals(op)) mem.remove(from);
        else if ("Dismiss".equals(op)) members.remove(m.targetId);
        changed();
        return m;
    }

    /** What the app's server does through the IM server API when members join a group or ultra group. */
    public static synchronized void joinGroup(String groupId, String... userIds) { members(groupId).addAll(Arrays.asList(userIds)); }

    public static synchronized void quitGroup(String groupId, String... userIds) { members(groupId).removeAll(Arrays.asList(userIds)); }

    static Set<String> members(String groupId) {
        Set<String> s = members.get(groupId);
        if (s == null) members.put(groupId, s = new LinkedHashSet<>());
        return s;
    }

    static List<String> targets(String json) {
        List<String> out = new ArrayList<>();
        try {
            JSONArray a = new JSONObject(json).optJSONArray("targetUserIds");
            for (int i = 0; a != null && i < a.length(); i++) out.add(a.getString(i));
        } catch (Exception ignored) { }
        return out;
    }

    static void dispatch(List<Message> in, boolean offline) {
        if (in == null || in.isEmpty()) return;
        List<Message> batch = new ArrayList<>(in);
        post(() -> {
            for (int i = 0; i < batch.size(); i++) {
                if (receiver != null) receiver.onReceived(batch.get(i), batch.size() - 1 - i, false, offline);
            }
        });
    }

    static long now() { return last = Math.max(System.currentTimeMillis(), last + 1); }

    static <K, V> List<V> list(Map<K, List<V>> map, K key) {
        List<V> l = map.get(key);
        if (l == null) map.put(key, l = new ArrayList<>());
        return l;
    }

    static Db db(String user) {
        Db d = dbs.get(user);
        if (d == null) dbs.put(user, d = new Db());
        return d;
    }

    static String key(Conversation.ConversationType type, String targetId, String channelId) {
        return type + "|" + targetId + "|" + (channelId == null ? "" : channelId);
    }

    static void store(String user, Message m, boolean counted) {
        Db d = db(user);
        String k = key(m.type, m.targetId, m.channelId);
        list(d.msgs, k).add(m);
        Conversation c = d.convs.get(k);
        if (c == null) d.convs.put(k, c = Conversation.obtain(m.type, m.targetId, null));
        c.channelId = m.channelId;
        latest(c, m);
        if (counted) c.unread++;
    }

    static void latest(Conversation c, Message m) {
        c.latestMessage = m == null ? null : m.content;
        c.senderUserId = m == null ? null : m.senderUserId;
        c.sentStatus = m == null ? null : m.sentStatus;
        c.sentTime = m == null ? 0 : m.sentTime;
        c.operationTime = Math.max(c.operationTime, c.sentTime);
    }

    public static String objectName(MessageContent c) {
        if (c instanceof TextMessage) return "RC:TxtMsg";
        if (c instanceof ContactNotificationMessage) return "RC:ContactNtf";
        if (c instanceof GroupNotificationMessage) return "RC:GrpNtf";
        if (c instanceof CommandMessage) return "RC:CmdMsg";
        if (c instanceof RecallNotificationMessage) return "RC:RcNtf";
        return c == null ? null : c.getClass().getSimpleName();
    }

    /** The text shown for a message in lists. */
    public static String digest(MessageContent c) {
        if (c instanceof TextMessage) return ((TextMessage) c).getContent();
        if (c instanceof ContactNotificationMessage) return ((ContactNotificationMessage) c).getMessage();
        if (c instanceof GroupNotificationMessage) return ((GroupNotificationMessage) c).getMessage();
        if (c instanceof RecallNotificationMessage) return "撤回了一条消息";
        return "";
    }

    static Db mine() { return current == null ? new Db() : db(current); }

    static boolean has(Conversation.ConversationType[] types, Conversation.ConversationType t) {
        return types == null || Arrays.asList(types).contains(t);
    }

    static Conversation snap(Db d, Conversation c) {
        Conversation s = c.copy();
        Conversation.ConversationNotificationStatus st = d.dnd.get(key(c.type, c.targetId, null));
        s.notificationStatus = st == null ? Conversation.ConversationNotificationStatus.NOTIFY : st;
        IRongCoreEnum.PushNotificationLevel l = d.levels.get(c.targetId + "|" + c.channelId);
        s.level = l != null ? l : st == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                ? IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_BLOCKED : IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_DEFAULT;
        return s;
    }

    static void sort(List<Conversation> l) {
        Collections.sort(l, (a, b) -> a.top != b.top ? (a.top ? -1 : 1)
                : Long.compare(Math.max(b.sentTime, b.operationTime), Math.max(a.sentTime, a.operationTime)));
    }

    /** Copies of the signed-in user's conversations of these types (null: all), pinned first, newest first. */
    public static synchronized List<Conversation> conversations(Conversation.ConversationType[] types) {
        Db d = mine();
        List<Conversation> out = new ArrayList<>();
        for (Conversation c : d.convs.values()) if (has(types, c.type)) out.add(snap(d, c));
        sort(out);
        return out;
    }

    public static synchronized int unread(Conversation.ConversationType[] types) {
        int n = 0;
        for (Conversation c : mine().convs.values()) if (has(types, c.type)) n += c.unread;
        return n;
    }

    public static synchronized List<Message> messages(Conversation.ConversationType type, String targetId, String channelId) {
        List<Message> l = mine().msgs.get(key(type, targetId, channelId));
        return l == null ? new ArrayList<>() : new ArrayList<>(l);
    }

    public static synchronized Message find(int messageId) {
        for (Db d : dbs.values()) for (List<Message> l : d.msgs.values()) for (Message m : l) if (m.messageId == messageId) return m;
        return null;
    }

    public static synchronized void markRead(Conversation.ConversationType type, String targetId, String channelId) {
        Conversation c = mine().convs.get(key(type, targetId, channelId));
        if (c != null && c.unread > 0) {
            c.unread = 0;
            changed();
        }
    }

    /** Drops the conversation entries (any channel) of type/targetId; their messages stay. */
    public static synchronized boolean remove(Conversation.ConversationType type, String targetId) {
        boolean any = false;
        for (Iterator<Conversation> i = mine().convs.values().iterator(); i.hasNext(); ) {
            Conversation c = i.next();
            if (c.type == type && c.targetId.equals(targetId)) { i.remove(); any = true; }
        }
        changed();
        return any;
    }

    /** Deletes messages of type/targetId (all when ids is null) and updates the conversation's latest message. */
    public static synchronized boolean delete(Conversation.ConversationType type, String targetId, int[] ids) {
        Db d = mine();
        for (Map.Entry<String, List<Message>> e : d.msgs.entrySet()) {
            if (!e.getKey().startsWith(key(type, targetId, null))) continue;
            List<Message> l = e.getValue();
            if (ids == null) l.clear();
            else for (int id : ids) for (int i = l.size() - 1; i >= 0; i--) if (l.get(i).messageId == id) l.remove(i);
            Conversation c = d.convs.get(e.getKey());
            if (c != null) {
                latest(c, l.isEmpty() ? null : l.get(l.size() - 1));
                if (l.isEmpty()) c.unread = 0;
            }
        }
        changed();
        return true;
    }

    public static synchronized boolean setTop(Conversation.ConversationType type, String targetId, String channelId, boolean top, boolean create) {
        Db d = mine();
        String k = key(type, targetId, channelId);
        Conversation c = d.convs.get(k);
        if (c == null && create && current != null) {
            d.convs.put(k, c = Conversation.obtain(type, targetId, null));
            c.channelId = channelId;
            c.operationTime = now();
        }
        if (c == null) return false;
        c.top = top;
        changed();
        return true;
    }

    public static synchronized void setDnd(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus s) {
        mine().dnd.put(key(type, targetId, null), s);
        changed();
    }

    public static synchronized Conversation.ConversationNotificationStatus getDnd(Conversation.ConversationType type, String targetId) {
        Conversation.ConversationNotificationStatus s = mine().dnd.get(key(type, targetId, null));
        return s == null ? Conversation.ConversationNotificationStatus.NOTIFY : s;
    }

    public static synchronized void setLevel(String groupId, String channelId, IRongCoreEnum.PushNotificationLevel level) {
        mine().levels.put(groupId + "|" + channelId, level);
        changed();
    }

    public static synchronized IRongCoreEnum.PushNotificationLevel getLevel(String groupId, String channelId) {
        IRongCoreEnum.PushNotificationLevel l = mine().levels.get(groupId + "|" + channelId);
        return l == null ? IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_DEFAULT : l;
    }

    /** Per conversation: how many messages match; the result's latest message and time are the newest match. */
    public static synchronized List<SearchConversationResult> search(String keyword, Conversation.ConversationType[] types, String[] objectNames) {
        List<SearchConversationResult> out = new ArrayList<>();
        if (keyword == null || keyword.isEmpty()) return out;
        Db d = mine();
        List<Conversation> hits = new ArrayList<>();
        Map<Conversation, Integer> counts = new HashMap<>();
        for (Map.Entry<String, Conversation> e : d.convs.entrySet()) {
            Conversation c = e.getValue();
            if (!has(types, c.type)) continue;
            int n = 0;
            Message newest = null;
            for (Message m : list(d.msgs, e.getKey())) {
                if (objectNames != null && !Arrays.asList(objectNames).contains(m.objectName)) continue;
                if (digest(m.content).contains(keyword)) { n++; newest = m; }
            }
            if (n == 0) continue;
            Conversation s = snap(d, c);
            latest(s, newest);
            hits.add(s);
            counts.put(s, n);
        }
        sort(hits);
        for (Conversation s : hits) out.add(new SearchConversationResult(s, counts.get(s)));
        return out;
    }

    public static synchronized UserInfo user(String id) { return users.get(id); }

    public static synchronized Group group(String id) { return groups.get(id); }

    public static synchronized void put(UserInfo u) {
        if (u == null || u.id == null) return;
        users.put(u.id, u);
        asked.remove("u" + u.id);
        changed();
    }

    public static synchronized void put(Group g) {
        if (g == null || g.id == null) return;
        groups.put(g.id, g);
        asked.remove("g" + g.id);
        changed();
    }

    /** True the first time a key is asked for: the info providers are asked once per missing id. */
    public static synchronized boolean ask(String key) { return asked.add(key); }

    /** Runs r on the main looper after every change until removed (r is first run on the next change). */
    public static synchronized void addListener(Object owner, Runnable r) { listeners.put(owner, r); }

    public static synchronized void removeListener(Object owner) { listeners.remove(owner); }

    static void changed() {
        post(() -> {
            List<Runnable> rs;
            synchronized (LocalServer.class) { rs = new ArrayList<>(listeners.values()); }
            for (Runnable r : rs) r.run();
        });
    }

    public static void post(Runnable r) { post(r, 0); }

    public static void post(Runnable r, long delayMillis) { new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis); }

    public static <T> void result(RongIMClient.ResultCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }
}
