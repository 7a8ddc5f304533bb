/*
 * Holds nine DAOs, one per entity type, over a single Database, and makes each one reachable both
 * by a getter and, through registerDao, by its entity class. The constructor clones each DAO's
 * config from the shared map, gives the clone an identity scope of the requested type, and then
 * builds the DAO on that clone, so the scopes belong to this session rather than to the map.
 * clear() empties all nine scopes, so later loads build fresh objects from the database instead of
 * returning cached ones.
 */
package com.lemon.acctoutiao.greendao;

import com.lemon.acctoutiao.ali_log.LogBean;
import com.lemon.acctoutiao.beans.CompanyBean;
import com.lemon.acctoutiao.beans.PostBarBean;
import com.lemon.acctoutiao.beans.PublishPostSaveBean;
import com.lemon.acctoutiao.beans.TopicBean;
import com.lemon.acctoutiao.beans.news.Advertisement;
import com.lemon.acctoutiao.beans.news.NewsId;
import com.lemon.acctoutiao.beans.news.V3NewsBean;
import com.lemon.acctoutiao.beans.video.VideoIdBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These per-session copies of the configs each hold their DAO's identity scope, which clear()
     * resets.
     */
    private final DaoConfig logBeanDaoConfig;
    private final DaoConfig companyBeanDaoConfig;
    private final DaoConfig advertisementDaoConfig;
    private final DaoConfig newsIdDaoConfig;
    private final DaoConfig v3NewsBeanDaoConfig;
    private final DaoConfig postBarBeanDaoConfig;
    private final DaoConfig publishPostSaveBeanDaoConfig;
    private final DaoConfig topicBeanDaoConfig;
    private final DaoConfig videoIdBeanDaoConfig;

    /**
     * Each DAO is built once in the constructor, and every getter call returns that same instance
     * for the life of the session.
     */
    private final LogBeanDao logBeanDao;
    private final CompanyBeanDao companyBeanDao;
    private final AdvertisementDao advertisementDao;
    private final NewsIdDao newsIdDao;
    private final V3NewsBeanDao v3NewsBeanDao;
    private final PostBarBeanDao postBarBeanDao;
    private final PublishPostSaveBeanDao publishPostSaveBeanDao;
    private final TopicBeanDao topicBeanDao;
    private final VideoIdBeanDao videoIdBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // Map.get returns null when the map has no entry for a DAO class, and clone() would then
        // throw NullPointerException, so the map must hold a config for each of the nine DAOs.
        logBeanDaoConfig = daoConfigMap.get(LogBeanDao.class).clone();
        // The scope is set up on the clone only; IdentityScopeType.None means no object cache,
        // while Session caches loaded entities by key.
        logBeanDaoConfig.initIdentityScope(type);

        companyBeanDaoConfig = daoConfigMap.get(CompanyBeanDao.class).clone();
        companyBeanDaoConfig.initIdentityScope(type);

        advertisementDaoConfig = daoConfigMap.get(AdvertisementDao.class).clone();
        advertisementDaoConfig.initIdentityScope(type);

        newsIdDaoConfig = daoConfigMap.get(NewsIdDao.class).clone();
        newsIdDaoConfig.initIdentityScope(type);

        v3NewsBeanDaoConfig = daoConfigMap.get(V3NewsBeanDao.class).clone();
        v3NewsBeanDaoConfig.initIdentityScope(type);

        postBarBeanDaoConfig = daoConfigMap.get(PostBarBeanDao.class).clone();
        postBarBeanDaoConfig.initIdentityScope(type);

        publishPostSaveBeanDaoConfig = daoConfigMap.get(PublishPostSaveBeanDao.class).clone();
        publishPostSaveBeanDaoConfig.initIdentityScope(type);

        topicBeanDaoConfig = daoConfigMap.get(TopicBeanDao.class).clone();
        topicBeanDaoConfig.initIdentityScope(type);

        videoIdBeanDaoConfig = daoConfigMap.get(VideoIdBeanDao.class).clone();
        videoIdBeanDaoConfig.initIdentityScope(type);

        // Each DAO is built after its config has been cloned and scoped, because the DAO keeps
        // using that config for its cache.
        logBeanDao = new LogBeanDao(logBeanDaoConfig, this);
        companyBeanDao = new CompanyBeanDao(companyBeanDaoConfig, this);
        advertisementDao = new AdvertisementDao(advertisementDaoConfig, this);
        newsIdDao = new NewsIdDao(newsIdDaoConfig, this);
        v3NewsBeanDao = new V3NewsBeanDao(v3NewsBeanDaoConfig, this);
        postBarBeanDao = new PostBarBeanDao(postBarBeanDaoConfig, this);
        publishPostSaveBeanDao = new PublishPostSaveBeanDao(publishPostSaveBeanDaoConfig, this);
        topicBeanDao = new TopicBeanDao(topicBeanDaoConfig, this);
        videoIdBeanDao = new VideoIdBeanDao(videoIdBeanDaoConfig, this);

        // Mapping each entity class to its DAO lets generic session calls such as insert(entity)
        // find the right DAO from the object's class.
        registerDao(LogBean.class, logBeanDao);
        registerDao(CompanyBean.class, companyBeanDao);
        registerDao(Advertisement.class, advertisementDao);
        registerDao(NewsId.class, newsIdDao);
        registerDao(V3NewsBean.class, v3NewsBeanDao);
        registerDao(PostBarBean.class, postBarBeanDao);
        registerDao(PublishPostSaveBean.class, publishPostSaveBeanDao);
        registerDao(TopicBean.class, topicBeanDao);
        registerDao(VideoIdBean.class, videoIdBeanDao);
    }
    
    /**
     * Only the in-memory caches are emptied and no rows are deleted; after this, loading a key
     * returns a new object rather than the instance loaded earlier.
     */
    public void clear() {
        logBeanDaoConfig.clearIdentityScope();
        companyBeanDaoConfig.clearIdentityScope();
        advertisementDaoConfig.clearIdentityScope();
        newsIdDaoConfig.clearIdentityScope();
        v3NewsBeanDaoConfig.clearIdentityScope();
        postBarBeanDaoConfig.clearIdentityScope();
        publishPostSaveBeanDaoConfig.clearIdentityScope();
        topicBeanDaoConfig.clearIdentityScope();
        videoIdBeanDaoConfig.clearIdentityScope();
    }

    public LogBeanDao getLogBeanDao() {
        return logBeanDao;
    }

    public CompanyBeanDao getCompanyBeanDao() {
        return companyBeanDao;
    }

    public AdvertisementDao getAdvertisementDao() {
        return advertisementDao;
    }

    public NewsIdDao getNewsIdDao() {
        return newsIdDao;
    }

    public V3NewsBeanDao getV3NewsBeanDao() {
        return v3NewsBeanDao;
    }

    public PostBarBeanDao getPostBarBeanDao() {
        return postBarBeanDao;
    }

    public PublishPostSaveBeanDao getPublishPostSaveBeanDao() {
        return publishPostSaveBeanDao;
    }

    public TopicBeanDao getTopicBeanDao() {
        return topicBeanDao;
    }

    public VideoIdBeanDao getVideoIdBeanDao() {
        return videoIdBeanDao;
    }

}
