/*
 * Strategy contract: build printer bytes from a ticket instruction, then send those bytes.
 */
package app.printer;

import app.print.entity.TicketInstruction;

/**
 * 小票打印机策略接口
 * 用于抽象不同类型打印方式的发送与数据构造
 */
public interface TicketPrinter {

    public void sendToPrinter(byte[] instruction) throws Exception;

    public byte[] buildPrintData(TicketInstruction ticketInstruction);

}
