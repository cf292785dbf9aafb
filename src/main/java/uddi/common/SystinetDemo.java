package uddi.common;

/**
 * 可单独运行的UDDI示例（见InquiryServiceImpl.main）
 */
public interface SystinetDemo {

	/**
	 * 运行示例
	 * @throws Exception
	 */
	void runDemo() throws Exception;
}
