package unnamed;

/**
 * Opens a connection to dbPath; branch 0 makes it read-only.
 */
public final class ReadOnlyConnectionFactory implements OnClick {
    public final int branch;
    public final CompositeHelper factory;
    public final String dbPath;

    public ReadOnlyConnectionFactory(CompositeHelper databaseImpl_Impl, String str, int i) {
        this.branch = i;
        this.factory = databaseImpl_Impl;
        this.dbPath = str;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                DbConnection connection = this.factory.open(this.dbPath);
                DaoCompositeInvocationHandler.execute(connection, "PRAGMA query_only = 1");
                return connection;
            default:
                return this.factory.open(this.dbPath);
        }
    }
}
