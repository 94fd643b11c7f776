/*
 * Builds one DAO each for User, Sport and Config on a single database handle and registers each
 * under its entity class. Each DaoConfig is cloned from the shared map before initIdentityScope is
 * called, so the scope is set up on the session's clone rather than on the map entry. clear()
 * empties those identity scopes.
 */
package com.syderix.sportunion.db.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

	private final DaoConfig userDaoConfig;
	private final DaoConfig configDaoConfig;
	private final DaoConfig sportDaoConfig;

	private final UserDao userDao;
	private final ConfigDao configDao;
	private final SportDao sportDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// The map must hold entries for UserDao, SportDao and ConfigDao; a missing one makes get
		// return null and the clone call throw NullPointerException.
		userDaoConfig = daoConfigMap.get(UserDao.class).clone();
		userDaoConfig.initIdentityScope(type);

		sportDaoConfig = daoConfigMap.get(SportDao.class).clone();
		sportDaoConfig.initIdentityScope(type);

		configDaoConfig = daoConfigMap.get(ConfigDao.class).clone();
		configDaoConfig.initIdentityScope(type);

		userDao = new UserDao(userDaoConfig, this);
		sportDao = new SportDao(sportDaoConfig, this);
		configDao = new ConfigDao(configDaoConfig, this);

		// Registration lets the generic entity methods of AbstractDaoSession find the matching DAO
		// from an entity's class.
		registerDao(User.class, userDao);
		registerDao(Sport.class, sportDao);
		registerDao(Config.class, configDao);
	}

	/**
	 * Drops the entities cached in each identity scope, so later loads read the database instead
	 * of returning earlier instances.
	 */
	public void clear() {
		userDaoConfig.getIdentityScope().clear();
		sportDaoConfig.getIdentityScope().clear();
		configDaoConfig.getIdentityScope().clear();
	}

	public UserDao getUserDao() {
		return userDao;
	}

	public SportDao getSportDao() {
		return sportDao;
	}

	public ConfigDao getConfigDao() {
		return configDao;
	}

}
