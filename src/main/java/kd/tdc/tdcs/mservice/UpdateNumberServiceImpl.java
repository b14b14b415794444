package kd.tdc.tdcs.mservice;

import kd.tdc.tdcs.mservice.api.IUpdateNumberService;

/**
 * 工号变更协同服务实现
 */
public class UpdateNumberServiceImpl implements IUpdateNumberService {
}
