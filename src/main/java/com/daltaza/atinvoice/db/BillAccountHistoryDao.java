/*
 * DAO for BillAccountHistory rows: the shared writes plus a lookup by user id.
 */
package com.daltaza.atinvoice.db;

import com.daltaza.atinvoice.model.BillAccountHistory;

public interface BillAccountHistoryDao extends BaseDao<BillAccountHistory>{
    BillAccountHistory getByUserId(String user_id);
}
