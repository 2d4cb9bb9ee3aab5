package com.dorbeza.app.data.local;

/**
 * DAO of the FootballRank table; no screen reads standings yet.
 */
public interface FootballRankDao {
}
