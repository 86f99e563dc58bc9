package io.lorrivio.djpda.view.popView.listpop.custom;

import io.lorrivio.djpda.entity.ListPopOptions;

/**
 * A plain popup option: id and name, plus either a numeric type (e.g. a storage type or a bill
 * auth code) or a type string (e.g. the biz code of an in-stock bill type).
 */
public class ListPopType extends ListPopOptions {
    private String id;
    private String name;
    private int type;
    private String typeStr;

    public ListPopType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public ListPopType(String id, String name, int type) {
        this(id, name);
        this.type = type;
    }

    public ListPopType(String id, String name, String typeStr) {
        this(id, name);
        this.typeStr = typeStr;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getTypeStr() {
        return typeStr;
    }
}
