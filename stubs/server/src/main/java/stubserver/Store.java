// Stands in for the app's back end (its database): the server's state, in memory, seeded from
// stubs/server/seed.json. Every answer of the stub server is computed from these records; the
// handlers change them (likes, follows, comments, sign-ins, tokens, codes, uploads, logs).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class Store {

    /** A news column of the home feed. value2 "1010" is a local-pool column, "1020" a timeline column. */
    public static class Column {
        public int subKey;
        public String value1;
        public String value2;
        public int num2;
    }

    /** An author (original writer) of articles and of the 大咖说 topics. */
    public static class Author {
        public int authorId;
        public String nickName;
        public String headPortrait;
        public String summary;
        public String veriInfo;
        public int role;
        public boolean hot;
        public String wxMpName;
        public String wxMpQrCode;
        /** userSn of the account that writes as this author, 0 when none. */
        public int userSn;
        /** userSn of each follower. */
        public Set<Integer> fans = new LinkedHashSet<>();
    }

    /** A news article. Dates are "yyyy-MM-dd HH:mm:ss". */
    public static class Article {
        public long articleID;
        public String title;
        public String summary;
        public String body;
        public int authorSn;
        /** 1001 one picture, 1002 three pictures, 1003 big picture, 1004 text only. */
        public int dispType;
        public List<String> pics = new ArrayList<>();
        /** subKeys of the columns it is listed in. */
        public List<String> columns = new ArrayList<>();
        /** subKeys of the columns where it is pinned on top. */
        public List<String> topIn = new ArrayList<>();
        public String createDate;
        public String editDate;
        public boolean original;
        public int specialId;
        /** The card that opens its special, rather than an article of it. */
        public boolean enterSpecial;
        public boolean deleted;
        public int reads;
        public int shares;
        public Set<Integer> likes = new LinkedHashSet<>();
        /** Likes without a signed-in user. */
        public int guestLikes;
        public Set<Integer> collects = new LinkedHashSet<>();
    }

    /** A special (专题) that groups articles. specialEnum 1 topic page, 2 study every day, 3 daily post. */
    public static class Special {
        public int specialId;
        public String specialName;
        public String summary;
        public String coverPic;
        public int specialEnum;
        public Set<Integer> collects = new LinkedHashSet<>();
    }

    public static class Video {
        public long videoNum;
        public String title;
        public String cover;
        public String playUrl;
        public int duration;
        public int authorId;
        public String onLineDate;
        public int plays;
        public int shares;
        public Set<Integer> likes = new LinkedHashSet<>();
        public Set<Integer> collects = new LinkedHashSet<>();
        /** Likes without a signed-in user, and reads (ReadLog). */
        public int guestLikes;
        public int reads;
    }

    /** A lesson of a course. A live lesson has its times; before, during and after them it is to come, live, over. */
    public static class Lesson {
        public int lessonId;
        public String title;
        public int duration;
        public boolean free;
        public String playUrl;
        /** 1-based index into Course.chapters. */
        public int chapter = 1;
        public String liveStart;
        public String liveEnd;
    }

    /** A category of the course centre (its parent is 2010, the courses). */
    public static class CourseCategory {
        public int subKey;
        public String name;
    }

    /** A file handed out with a course. */
    public static class Courseware {
        public String fileName;
        public String filePath;
        public String fileSize;
    }

    public static class Course {
        public int productId;
        public String title;
        public String summary;
        public String cover;
        public String teacher;
        public double price;
        public List<Lesson> lessons = new ArrayList<>();
        public Set<Integer> students = new LinkedHashSet<>();
        /** subKey of its CourseCategory. */
        public int category;
        /** 1010 recorded, 1030 live. */
        public int kind = 1010;
        /** Chapter titles; none means one chapter named as the course. */
        public List<String> chapters = new ArrayList<>();
        public List<Courseware> coursewares = new ArrayList<>();
    }

    /**
     * An order of a course. An unpaid one waits for the payment's answer and is cancelled when the
     * app reports it failed; a paid one (or a free sign-up) makes the user a student.
     */
    public static class Order {
        public int orderSn;
        public int userSn;
        public int productId;
        public String tradeNo;
        /** "wx", "ali" or "free". */
        public String payWay;
        public double price;
        public boolean paid;
        public boolean cancelled;
        public String createDate;
        public String student;
        public String phone;
        public String invoiceTitle;
        /** The lesson watched last, and how far into each lesson (lessonId -> seconds). */
        public int lastLessonId;
        public Map<Integer, Integer> progress = new HashMap<>();
        public Set<Integer> played = new LinkedHashSet<>();
        public int studySeconds;
    }

    /** A forum (帖子吧). */
    public static class Bar {
        public long fId;
        public String title;
        public String description;
        public String pic;
        public String picDetail;
        public String bgColour;
        public String fontBgColour;
        public String anouncement;
        public int forumType;
        public int readTimes;
        public String editDate;
    }

    /** What users like, share and collect in the community: a thread, a question or a topic. */
    public static class Item {
        public long id;
        public String title;
        public String body;
        public List<String> pics = new ArrayList<>();
        public String onLineDate;
        public int shares;
        public Set<Integer> likes = new LinkedHashSet<>();
        public Set<Integer> collects = new LinkedHashSet<>();
        /** Likes without a signed-in user. */
        public int guestLikes;
    }

    /** A thread or a question, written by a user in a forum. */
    public static class ForumItem extends Item {
        public long fId;
        public int userSn;
        public String replyDate;
        /** Pinned on top of the forum; in its 精华 list. */
        public boolean top;
        public boolean elite;
    }

    /** A thread posted in a forum. */
    public static class Post extends ForumItem {
        public boolean recommend;
        public boolean deleted;
    }

    /** A question of the Q&A area; answers are comments of type 2004. */
    public static class Question extends ForumItem {
    }

    /** A 大咖说 topic written by an author. */
    public static class Topic extends Item {
        public int authorId;
    }

    /**
     * A comment. cmtType tells what it is on: 1060 article, 1070 video, 2002 topic, 2003 post,
     * 2004 question (an answer), 2008 special.
     */
    public static class Comment {
        public long cmtSn;
        public int cmtType;
        public long targetId;
        public int userSn;
        public String content;
        public String date;
        /** cmtSn of the comment answered, 0 for a top-level comment. */
        public long replyTo;
        public boolean deleted;
        public Set<Integer> likes = new LinkedHashSet<>();
    }

    public static class User {
        public int userSn;
        public String mobile;
        public String password;
        public String nickName;
        public String headPortrait;
        public String veriInfo;
        public int role;
        /** A 大咖 may publish topics. */
        public boolean bigShot;
        public int coins;
        public String inviteCode;
        public int invitedBy;
        /** Days signed in, "yyyy-MM-dd". */
        public List<String> signDays = new ArrayList<>();
        /** "cmtType:id" of each item read, newest last. */
        public List<String> history = new ArrayList<>();
        /** Completions of tasks: "yyyy-MM-dd:subNo" for daily tasks, "once:subNo" for the others. */
        public Map<String, Integer> taskTimes = new HashMap<>();
        /** When each item of history was last read: "cmtType:id" -> milliseconds. */
        public Map<String, Long> readTimes = new HashMap<>();
        /** When the user was invited (invitedBy), in milliseconds. */
        public long invitedDate;
        /** When the treasure box was last opened, in milliseconds. */
        public long boxOpened;
        public Set<Integer> readMessages = new LinkedHashSet<>();
        /** Company look-ups: the day they count for, those left that day, whether reading added one that day. */
        public String tycDay;
        public int tycLeft;
        public boolean tycRead;
        /** The invoices checked, "fpdm|fphm", oldest first. */
        public List<String> invoices = new ArrayList<>();
        /** Messages the user deleted from their list. */
        public Set<Integer> deletedMessages = new LinkedHashSet<>();
        /** cmtSn of the user's topic replies taken off the list of topics taken part in. */
        public Set<Long> leftTopicReplies = new LinkedHashSet<>();
    }

    /** A social account (appId 1020 WeChat) bound to a user: appUserSn is the openid, unionId the uid. */
    public static class Social {
        public String appId;
        public String appUserSn;
        public String unionId;
        public String userName;
        public int userSn;
    }

    /** A feedback sent from the settings, with the OSS keys of its pictures. */
    public static class Feedback {
        public int userSn;
        public String comment;
        public String contact;
        public List<String> img = new ArrayList<>();
        public String systemInfo;
        public int itemType;
        public String date;
    }

    /** Where the app uploads pictures (the STS token of api/common/AliyunStsForApp names it). */
    public static class OssConfig {
        public String endPoint;
        public String bucketName;
        public String filePath;
    }

    /**
     * A coin task, by the app's codes (subNo 5008-5092, 5080 sign-in, 5090 the treasure box). type:
     * 1010 a new-user task, done once; any other type is a daily task. maxTimes 0: no limit.
     */
    public static class Task {
        public int subNo;
        public int type;
        public String title;
        public int amount;
        public int maxTimes;
        /** The treasure box: seconds to wait after an opening. */
        public int waitSeconds;
    }

    public static class Prize {
        public int id;
        public String name;
        public String pic;
        public int coins;
        public int stock;
        /** Its category (prizeCategories), e.g. 10001 virtual, 10002 posted. */
        public int category;
        public double originalPrice;
        /** 0 needs no contact, 1 is posted (name, phone, address), 2 needs a student's name and phone. */
        public int expressNeeded;
        public String summary;
        public String effectiveText;
        public String originalLink;
    }

    /** A course that coins redeem (api/V400/Award/Award): type 1040 专题课程, 1010 实操课程. */
    public static class CourseAward {
        public int prodId;
        public int type;
        public int coins;
    }

    /** A prize redeemed: the coins it cost and where it goes. */
    public static class AwardOrder {
        public int orderSn;
        public int userSn;
        public int prizeId;
        public int price;
        public long date;
        public String contact;
        public String contactPhone;
        public String contactAddress;
        public String expressNo;
    }

    public static class Company {
        public String name;
        public String creditCode;
        public String legalPerson;
        public String regCapital;
        public String regStatus;
        public String estiblishTime;
        public String address;
        public String industry;
        public String businessScope;
        public List<String> staff = new ArrayList<>();
        public String companyId;
        public String regNumber;
        public String orgNumber;
        public String companyOrgType;
        /** The end of the business term, "" when open-ended. */
        public String toTime;
        /** Change records and abnormal-operation entries, in the fields of the app's CompanyDetailBean. */
        public List<Map<String, Object>> changes = new ArrayList<>();
        public List<Map<String, Object>> abnormal = new ArrayList<>();
        /**
         * Risk lists by the company-data service's name (ktannouncement, lawSuit, courtAnnouncement,
         * dishonest, zhixinginfo), in its fields; dates as "yyyy-MM-dd".
         */
        public Map<String, List<Map<String, Object>>> risks = new HashMap<>();
    }

    /** An invoice the tax office's check knows. Dates "yyyy-MM-dd"; typename 01 special, 04 ordinary, 10 electronic. */
    public static class Invoice {
        public String fpdm;
        public String fphm;
        public String kprq;
        public String checkCode;
        public String typename;
        public int voidMark;
        public String buyer;
        public String buyerNum;
        public String buyerAddress;
        public String seller;
        public String sellerNum;
        public String sellerAddress;
        public List<InvoiceLine> lines = new ArrayList<>();
    }

    public static class InvoiceLine {
        public String content;
        public String xinghao;
        public String danwei;
        public double mount;
        public double price;
        /** Percent. */
        public double taxRate;
    }

    /** A message to one user (userSn), or to everyone (userSn 0). */
    public static class Message {
        public int id;
        public int userSn;
        public String title;
        public String content;
        public String link;
        public String date;
        public int clicks;
    }

    /** adsType 0 is the start-page ad, 1 the daily pop-up, 2 a banner of the course centre. */
    public static class Ad {
        public int adId;
        public int adsType;
        public String adPic;
        public String adLink;
        public boolean online;
        public int clicks;
    }

    public static class Version {
        public String num;
        public String note;
        public String updateURL;
        /** How to update from an older version: 1 optional, 2 forced. */
        public int updateMethod;
    }

    /** The in-app "current push" message. */
    public static class Push {
        public int taskId;
        public String title;
        public String link;
        public int views;
        public int clicks;
    }

    public static class PushSlot {
        public String startTime;
        public String endTime;
    }

    public static class LogConfig {
        public String endPoint;
        public String projectName;
        public String logStoreName;
        public int logLevel;
    }

    public static class Area {
        public int id;
        public String name;
        public List<Area> city;
    }

    /** The seed file's shape. */
    public static class Seed {
        public List<Column> columns = new ArrayList<>();
        /** The column of followed authors (关注): NewsColumnBean.originalBigShot. */
        public int authorColumn;
        /** Whether the one-click (carrier number) login is offered. */
        public boolean oneClick;
        /** The OAuth clients the app identifies as: client id -> secret. */
        public Map<String, String> clients = new HashMap<>();
        public List<Author> authors = new ArrayList<>();
        public List<Article> articles = new ArrayList<>();
        public List<Special> specials = new ArrayList<>();
        public List<Video> videos = new ArrayList<>();
        public List<Course> courses = new ArrayList<>();
        public List<CourseCategory> courseCategories = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
        public List<Bar> bars = new ArrayList<>();
        public List<Post> posts = new ArrayList<>();
        public List<Question> questions = new ArrayList<>();
        public List<Topic> topics = new ArrayList<>();
        public List<Comment> comments = new ArrayList<>();
        public List<User> users = new ArrayList<>();
        public List<Task> tasks = new ArrayList<>();
        public List<Prize> prizes = new ArrayList<>();
        public List<Company> companies = new ArrayList<>();
        /** Company look-ups a user has each day before reading earns more. */
        public int tycDaily;
        public List<Invoice> invoices = new ArrayList<>();
        public List<Message> messages = new ArrayList<>();
        public List<Ad> ads = new ArrayList<>();
        public Version version;
        public Push push;
        public List<PushSlot> pushSlots = new ArrayList<>();
        public LogConfig log;
        public OssConfig oss;
        public List<Social> socials = new ArrayList<>();
        public List<Area> areas = new ArrayList<>();
        public List<String> aphorisms = new ArrayList<>();
        public Map<Integer, String> prizeCategories = new LinkedHashMap<>();
        public List<CourseAward> courseAwards = new ArrayList<>();
        /** The WeChat group and official account of the tasks 5091 and 5092 (WeChatActivityBean's fields). */
        public Map<String, String> wechat = new HashMap<>();
    }

    /** An issued OAuth token. userSn 0 is a client token (client_credentials). */
    public static class Token {
        public String access;
        public String refresh;
        public int userSn;
        public long expires;
        public long refreshExpires;
    }

    /** An SMS code sent to a mobile, with the stamp the app must send back with it. */
    public static class SmsCode {
        public String code;
        public String stamp;
        public long expires;
    }

    /** An STS key handed out for the log service or OSS. */
    public static class StsKey {
        public String keyId;
        public String secret;
        public String token;
        public long expires;
    }

    public static final String IMG = "http://img.stub.example/";
    public static final long TOKEN_SECONDS = 7200;

    public final Seed db;
    /** When the server started: the Last-Modified of the files it serves. */
    public final long started = System.currentTimeMillis() / 1000 * 1000;
    public final Map<String, Token> tokens = new HashMap<>();
    public final Map<String, Token> refreshTokens = new HashMap<>();
    /** mobile -> the SMS code last sent to it. */
    public final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** authorization code -> userSn. */
    public final Map<String, Integer> authCodes = new HashMap<>();
    public final Map<String, StsKey> stsKeys = new HashMap<>();
    /** Objects uploaded to OSS: "bucket/key" -> bytes. */
    public final Map<String, byte[]> ossObjects = new HashMap<>();
    /** Log groups posted to the log service, as their JSON. */
    public final List<JsonObject> logGroups = new ArrayList<>();
    /** The share links reported shared, oldest first. */
    public final List<String> shareLog = new ArrayList<>();
    /** Devices registered for push: deviceToken -> "pushType:userSn". */
    public final Map<String, String> pushDevices = new HashMap<>();
    /** Push views reported: taskId -> list of "click". */
    public final List<String> pushViews = new ArrayList<>();
    /** userSn (0 without one) of each invoice scan reported failed. */
    public final List<Integer> invoiceScanFailures = new ArrayList<>();
    /** The registerToken cookies the site host handed out (the j1 SMS requests send one back). */
    public final Set<String> registerTokens = new LinkedHashSet<>();
    /** Head portraits uploaded with me/UploadHeadImg: userSn -> image bytes. */
    public final Map<Integer, byte[]> headImages = new HashMap<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    /** Notifications of a device (its AppUserId) read and deleted there. */
    public final Map<String, Set<Integer>> deviceReads = new HashMap<>();
    public final Map<String, Set<Integer>> deviceDeletes = new HashMap<>();
    /** When an item was collected: "userSn:cmtType:id" -> milliseconds (the types of collectors). */
    public final Map<String, Long> collectedAt = new HashMap<>();
    /** userSns who like each aphorism, by its id (its place in the seed's list, from 1). */
    public final Map<Integer, Set<Integer>> aphorismLikes = new HashMap<>();
    public final List<AwardOrder> orders = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 900000;

    public Store(Seed seed) {
        this.db = seed;
    }

    public static Store load(Path file) throws IOException {
        if (!Files.isRegularFile(file))
            throw new IOException("seed file not found: " + file.toAbsolutePath() + " (start from the project root or give its path)");
        try (Reader reader = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
            Seed seed = new Gson().fromJson(reader, Seed.class);
            return new Store(seed);
        }
    }

    public synchronized long newId() {
        return ++nextId;
    }

    public String randomText(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) builder.append(chars.charAt(random.nextInt(chars.length())));
        return builder.toString();
    }

    public String randomDigits(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) builder.append(random.nextInt(10));
        return builder.toString();
    }

    // ---- tokens

    public Token issueToken(int userSn) {
        Token token = new Token();
        token.access = randomText(32);
        token.refresh = randomText(32);
        token.userSn = userSn;
        long now = System.currentTimeMillis();
        token.expires = now + TOKEN_SECONDS * 1000;
        token.refreshExpires = now + 30L * 24 * 3600 * 1000;
        tokens.put(token.access, token);
        refreshTokens.put(token.refresh, token);
        return token;
    }

    /** The token named by an Authorization header ("Bearer xyz"), or null. */
    public Token token(String authorization) {
        if (authorization == null) return null;
        String value = authorization.trim();
        int space = value.lastIndexOf(' ');
        if (space >= 0) value = value.substring(space + 1);
        Token token = tokens.get(value);
        if (token == null || token.expires < System.currentTimeMillis()) return null;
        return token;
    }

    public StsKey issueSts(long seconds) {
        StsKey key = new StsKey();
        key.keyId = "STS." + randomText(16);
        key.secret = randomText(30);
        key.token = randomText(48);
        key.expires = System.currentTimeMillis() + seconds * 1000;
        stsKeys.put(key.keyId, key);
        return key;
    }

    public boolean knownClient(String id, String secret) {
        return id != null && secret != null && secret.equals(db.clients.get(id));
    }

    // ---- look-ups

    public User user(int userSn) {
        for (User user : db.users) if (user.userSn == userSn) return user;
        return null;
    }

    public User userByMobile(String mobile) {
        for (User user : db.users) if (user.mobile != null && user.mobile.equals(mobile)) return user;
        return null;
    }

    public Author author(long authorId) {
        for (Author author : db.authors) if (author.authorId == authorId) return author;
        return null;
    }

    public Article article(long id) {
        for (Article article : db.articles) if (article.articleID == id && !article.deleted) return article;
        return null;
    }

    public Special special(int id) {
        for (Special special : db.specials) if (special.specialId == id) return special;
        return null;
    }

    public Video video(long id) {
        for (Video video : db.videos) if (video.videoNum == id) return video;
        return null;
    }

    public Course course(long productId) {
        for (Course course : db.courses) if (course.productId == productId) return course;
        return null;
    }

    /** The user's paid order of a course, or null. */
    public Order paidOrder(int userSn, long productId) {
        for (Order order : db.orders) if (order.paid && order.userSn == userSn && order.productId == productId) return order;
        return null;
    }

    public Bar bar(long fId) {
        for (Bar bar : db.bars) if (bar.fId == fId) return bar;
        return null;
    }

    public Post post(long id) {
        for (Post post : db.posts) if (post.id == id && !post.deleted) return post;
        return null;
    }

    public Topic topic(long id) {
        for (Topic topic : db.topics) if (topic.id == id) return topic;
        return null;
    }

    public Question question(long id) {
        for (Question question : db.questions) if (question.id == id) return question;
        return null;
    }

    public Task task(int subNo) {
        for (Task task : db.tasks) if (task.subNo == subNo) return task;
        return null;
    }

    /** Live comments on one item (all levels). */
    public List<Comment> comments(int cmtType, long targetId) {
        List<Comment> list = new ArrayList<>();
        for (Comment comment : db.comments)
            if (!comment.deleted && comment.cmtType == cmtType && comment.targetId == targetId) list.add(comment);
        return list;
    }

    /** A signed-in user read an item: it becomes the newest of their history. */
    public void read(User user, int type, long id) {
        if (user == null) return;
        String key = type + ":" + id;
        user.history.remove(key);
        user.history.add(key);
        user.readTimes.put(key, System.currentTimeMillis());
    }

    /**
     * The users who collected an item, by the type code the app sends: 1060 or 2001 an article, 1070 a
     * video, 2002 a topic, 2003 a post (or a question, which the app names so too), 2004 a question, 2008 a
     * special; null when there is no such item.
     */
    public Set<Integer> collectors(int type, long id) {
        switch (type) {
            case 1060:
            case 2001: { Article item = article(id); return item == null ? null : item.collects; }
            case 1070: { Video item = video(id); return item == null ? null : item.collects; }
            case 2002: { Topic item = topic(id); return item == null ? null : item.collects; }
            case 2003: { Post item = post(id); Question q = question(id); return item != null ? item.collects : q == null ? null : q.collects; }
            case 2004: { Question item = question(id); return item == null ? null : item.collects; }
            case 2008: { Special item = special((int) id); return item == null ? null : item.collects; }
            default: return null;
        }
    }

    /** Records when the user collected an item (the type as collectors takes it). */
    public void collected(int userSn, int type, long id) {
        collectedAt.put(userSn + ":" + (type == 2001 ? 1060 : type) + ":" + id, System.currentTimeMillis());
    }

    public int commentCount(int cmtType, long targetId) {
        return comments(cmtType, targetId).size();
    }

    // ---- coins and tasks

    /**
     * Counts one more completion of a task and adds its coins. Returns the coins given, 0 when
     * the task is unknown or already done as often as it may be (per day for daily tasks).
     */
    public int completeTask(User user, int subNo) {
        Task task = task(subNo);
        if (task == null || user == null) return 0;
        int done = timesDone(user, subNo);
        if (task.maxTimes > 0 && done >= task.maxTimes) return 0;
        user.taskTimes.put(taskKey(task), done + 1);
        user.coins += task.amount;
        return task.amount;
    }

    public int timesDone(User user, int subNo) {
        Task task = task(subNo);
        if (user == null || task == null) return 0;
        Integer done = user.taskTimes.get(taskKey(task));
        return done == null ? 0 : done;
    }

    private static String taskKey(Task task) {
        return (task.type == 1010 ? "once" : today()) + ":" + task.subNo;
    }

    // ---- dates

    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getDefault());
        return format;
    }

    public static String now() {
        return format(DATE_TIME).format(new Date());
    }

    public static String today() {
        return format("yyyy-MM-dd").format(new Date());
    }

    /** Milliseconds of "yyyy-MM-dd HH:mm:ss", "yyyy-MM-ddTHH:mm:ss" (optionally with .SSS), or 0. */
    public static long millis(String date) {
        if (date == null || date.trim().isEmpty()) return 0;
        String value = date.trim().replace('T', ' ');
        int dot = value.indexOf('.');
        if (dot > 0) value = value.substring(0, dot);
        if (value.length() == 10) value = value + " 00:00:00";
        try {
            return format(DATE_TIME).parse(value).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long seconds(String date) {
        return millis(date) / 1000;
    }

    public static String utc(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    public static String httpDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }
}
