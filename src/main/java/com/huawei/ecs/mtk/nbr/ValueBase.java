package com.huawei.ecs.mtk.nbr;

import com.huawei.ecs.mtk.base.istr;
import com.huawei.ecs.mtk.util.Dumpable;

import java.util.List;

/**
 * A decoded binary value: either simple (raw bytes) or complex (tagged children).
 */
public interface ValueBase extends Dumpable
{
    List<ValueItem> value_list();

    istr value_string();

    boolean simple();

    ValueBase get(int tag);

    boolean has(int tag);
}
