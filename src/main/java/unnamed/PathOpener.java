package unnamed;

/** 按路径打开资源的接口。 */
public interface PathOpener {
    /**
     * 打开给定路径为 {@link InputStreamHandle}。
     *
     * @param path 要打开的路径
     */
    InputStreamHandle open(String path);
}
