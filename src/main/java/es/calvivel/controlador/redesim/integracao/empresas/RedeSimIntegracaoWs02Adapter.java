/*
 * Conversion starts in converterDadosSolicitacao. It builds the WS02 header and hands the company
 * to converterEmpresa, which in turn calls converterSocio for each partner. Every child record
 * gets its back-reference to its parent before it is added, so the graph is complete when
 * returned. The connection is used only to read reference rows; nothing is inserted here. An
 * unknown unit type or a date that does not parse aborts the whole conversion with an
 * ExceptionBusiness.
 */
package es.calvivel.controlador.redesim.integracao.empresas;

import es.brucutu.business.ExceptionBusiness;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.CnaeSubClasseModel;
import es.model.sgpm.model.NaturezaJuridicaModel;
import es.model.sgpm.model.OperadorModel;
import es.model.sgpm.model.TipoLogradouroModel;
import es.model.stm.model.StmEventoRedeSimModel;
import es.model.stm.model.StmRedeSimMunicipioModel;
import es.model.stm.model.StmTipoQualificacaoSocioModel;
import es.model.stm.model.StmWs02EmpresaCnaeModel;
import es.model.stm.model.StmWs02EmpresaModel;
import es.model.stm.model.StmWs02EmpresaPeriodoMeiModel;
import es.model.stm.model.StmWs02EmpresaPeriodoSimplesNacionalModel;
import es.model.stm.model.StmWs02EmpresaSocioModel;
import es.model.stm.model.StmWs02EmpresaSocioQualificacaoModel;
import es.model.stm.model.StmWs02EmpresaTipoUnidadeModel;
import es.model.stm.model.StmWs02EventoRedeSimModel;
import es.model.stm.model.StmWs02Model;
import es.model.stm.types.TpRedeSimSexoType;
import es.model.stm.types.TpRedeSimSimNaoType;
import es.model.stm.types.TpRedeSimTipoEnquadramentoType;
import es.model.stm.types.TpRedeSimTipoEventoType;
import es.model.stm.types.TpRedeSimTipoImovelType;
import es.model.stm.types.TpRedeSimTipoNaturezaImovelType;
import es.model.stm.types.TpRedeSimTipoUnidadeType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import json.stm.model.redesim.CnaeRedeSimEnvioJson;
import json.stm.model.redesim.ContadorRedeSimEnvioJson;
import json.stm.model.redesim.DadosSolicitacaoRedeSimEnvioJson;
import json.stm.model.redesim.EmpresaRedeSimEnvioJson;
import json.stm.model.redesim.EnderecoRedeSimEnvioJson;
import json.stm.model.redesim.ImportacaoRedeSimEnvioJson;
import json.stm.model.redesim.PeriodoRedeSimEnvioJson;
import json.stm.model.redesim.QualificacaoSocioRedeSimEnvioJson;
import json.stm.model.redesim.SocioRedeSimEnvioJson;

/**
 * Turns the WS02 request RedeSim sends into the WS02 record (not yet saved). RedeSim's codes are
 * resolved against the reference tables (municipality, street type, legal nature, CNAE subclass,
 * event, partner qualification); a code the table does not hold stays unresolved (null), and an
 * event or qualification that is not registered is left out.
 */
public class RedeSimIntegracaoWs02Adapter {

	/**
	 * Dates from RedeSim must be a four-digit year, a month and a day separated by hyphens.
	 */
	private static final String FORMATO_DATA = "yyyy-MM-dd";

	/**
	 * Used only for lookups while converting.
	 */
	private final Conexao conexao;

	public RedeSimIntegracaoWs02Adapter(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * dados must already have passed the validation, because converterEmpresa reads the company
	 * without a null check. Each call builds a new, unsaved graph.
	 */
	public StmWs02Model converterDadosSolicitacao(DadosSolicitacaoRedeSimEnvioJson dados, ImportacaoRedeSimEnvioJson envio, OperadorModel operadorRedeSim) {
		StmWs02Model ws02 = new StmWs02Model();
		ws02.setProtocoloRedeSim(dados.getCodigoProtocolo());
		// An event type code that cannot be resolved was already refused by the validation, so
		// here it resolves.
		ws02.setTipoEventoRedeSim(TpRedeSimTipoEventoType.getType(dados.getTipoEvento()));
		ws02.setTipoClassificaoRisco(dados.getClassificacaoRisco());
		// The receipt time is the moment of conversion on this server, not a time sent by RedeSim.
		ws02.setDataRecebimento(new Date());
		ws02.setWs02Empresa(converterEmpresa(dados.getEmpresa()));

		List<StmWs02EventoRedeSimModel> eventos = new ArrayList<>();
		if (dados.getEventos() != null) {
			// Each event code is fetched by primary key. Codes with no registered event are
			// dropped silently. A code sent twice yields two links.
			for (Integer codigoEvento : dados.getEventos()) {
				StmEventoRedeSimModel evento = conexao.buscar(StmEventoRedeSimModel.class, codigoEvento);
				if (evento != null) {
					StmWs02EventoRedeSimModel ws02Evento = new StmWs02EventoRedeSimModel();
					ws02Evento.setWs02(ws02);
					ws02Evento.setEventoRedeSim(evento);
					eventos.add(ws02Evento);
				}
			}
		}
		// Always set, even when empty, so readers of the record can iterate without a null check.
		ws02.setEventoRedeSimCollection(eventos);
		return ws02;
	}

	/**
	 * Copies the company's own fields first, then three optional address blocks. Each block is
	 * filled only when present, so the fields of an absent block stay null. After that come the
	 * child collections.
	 */
	private StmWs02EmpresaModel converterEmpresa(EmpresaRedeSimEnvioJson json) {
		StmWs02EmpresaModel empresa = new StmWs02EmpresaModel();
		empresa.setCnpj(json.getNrDocumento());
		empresa.setNomeEmpresarial(json.getNomeEmpresarial());
		empresa.setNomeFantasia(json.getNomeFantasia());
		empresa.setInscricaoEstadual(json.getInscricaoEstadual());
		// Legal nature, street types and municipalities are matched on their "codigo" column. An
		// unknown code leaves the reference null and the conversion continues.
		empresa.setNaturezaJuridica(buscarPorCodigo(NaturezaJuridicaModel.class, json.getCodigoNaturezaJuridica()));
		empresa.setValorCapitalSocial(json.getCapitalSocial());
		empresa.setObjetoSocial(json.getObjetoSocial());
		// The four S/N flags and the framing code go through their type's getType. The raw text is
		// not kept anywhere else.
		empresa.setIsMei(TpRedeSimSimNaoType.getType(json.getMei()));
		empresa.setIsFilial(TpRedeSimSimNaoType.getType(json.getFilial()));
		empresa.setIsIndicadorSn(TpRedeSimSimNaoType.getType(json.getIndicadorSimplesNacional()));
		empresa.setIsIndicadorMei(TpRedeSimSimNaoType.getType(json.getIndicadorMei()));
		empresa.setCodEnquadramento(TpRedeSimTipoEnquadramentoType.getType(json.getCodigoEnquadramento()));
		empresa.setClassificacaoRisco(json.getClassificacaoRisco());
		empresa.setEmail(json.getEmail());
		empresa.setDddTelefone(json.getDdd());
		empresa.setTelefone(json.getTelefone());

		EnderecoRedeSimEnvioJson endereco = json.getEndereco();
		if (endereco != null) {
			empresa.setTipoLogradouroEnd(buscarPorCodigo(TipoLogradouroModel.class, endereco.getCodigoTipoLogradouro()));
			empresa.setEnderecoEnd(endereco.getLogradouro());
			empresa.setNumeroEnd(endereco.getNumero());
			empresa.setComplementoEnd(endereco.getComplemento());
			empresa.setBairroEnd(endereco.getBairro());
			empresa.setCepEnd(endereco.getCep());
			empresa.setPontoReferenciaEnd(endereco.getPontoReferencia());
			empresa.setMunicipioEnd(buscarPorCodigo(StmRedeSimMunicipioModel.class, endereco.getCodigoMunicipio()));
			empresa.setInscricaoImovelEnd(endereco.getInscricaoImovel());
			empresa.setCodTipoNaturezaImovelEnd(TpRedeSimTipoNaturezaImovelType.getType(endereco.getCodigoNaturezaImovel()));
			empresa.setCodTipoImovelEnd(TpRedeSimTipoImovelType.getType(endereco.getCodigoTipoImovel()));
			empresa.setAreaUtilizadaEnd(endereco.getAreaUtilizada());
		}

		EnderecoRedeSimEnvioJson correspondencia = json.getEnderecoCorrespondencia();
		if (correspondencia != null) {
			empresa.setTipoLogradouroEndCorr(buscarPorCodigo(TipoLogradouroModel.class, correspondencia.getCodigoTipoLogradouro()));
			empresa.setEnderecoEndCorr(correspondencia.getLogradouro());
			empresa.setNumeroEndCorr(correspondencia.getNumero());
			empresa.setComplementoEndCorr(correspondencia.getComplemento());
			empresa.setCepEndCorr(correspondencia.getCep());
			empresa.setPontoReferenciaEndCorr(correspondencia.getPontoReferencia());
			empresa.setMunicipioEndCorr(buscarPorCodigo(StmRedeSimMunicipioModel.class, correspondencia.getCodigoMunicipio()));
		}

		// The accountant's own data is copied only when the block is sent. Its address sits one
		// level deeper and is read only when present.
		ContadorRedeSimEnvioJson contador = json.getContador();
		if (contador != null) {
			empresa.setCpfCnpjResCont(contador.getCpfCnpj());
			empresa.setNomeResCont(contador.getNome());
			empresa.setNumeroCrcResCont(contador.getNumeroCrc());
			empresa.setDddTelefoneResCont(contador.getDdd());
			empresa.setTelefoneResCont(contador.getTelefone());
			empresa.setDddCelularResCont(contador.getDddCelular());
			empresa.setCelularResCont(contador.getCelular());
			empresa.setEmailResCont(contador.getEmail());
			if (contador.getEndereco() != null) {
				empresa.setTipoLogradouroEndResCont(buscarPorCodigo(TipoLogradouroModel.class, contador.getEndereco().getCodigoTipoLogradouro()));
				empresa.setEnderecoEndResCont(contador.getEndereco().getLogradouro());
				empresa.setNumeroEndResCont(contador.getEndereco().getNumero());
				empresa.setComplementoEndResCont(contador.getEndereco().getComplemento());
				empresa.setBairroEndResCont(contador.getEndereco().getBairro());
				empresa.setCepEndResCont(contador.getEndereco().getCep());
				empresa.setMunicipioEndResCont(buscarPorCodigo(StmRedeSimMunicipioModel.class, contador.getEndereco().getCodigoMunicipio()));
			}
		}

		// Partners, CNAEs and unit types are always lists (empty when not sent); the Simples and
		// MEI periods stay null when RedeSim sends none, which the processing reads as "no period".
		List<StmWs02EmpresaSocioModel> socios = new ArrayList<>();
		if (json.getSocios() != null) {
			// Each partner is converted with a back-reference to this company, one record per
			// entry, in the order received.
			for (SocioRedeSimEnvioJson socioJson : json.getSocios()) {
				socios.add(converterSocio(socioJson, empresa));
			}
		}
		empresa.setSocioCollection(socios);

		List<StmWs02EmpresaCnaeModel> cnaes = new ArrayList<>();
		if (json.getCnaes() != null) {
			for (CnaeRedeSimEnvioJson cnaeJson : json.getCnaes()) {
				StmWs02EmpresaCnaeModel cnae = new StmWs02EmpresaCnaeModel();
				cnae.setWs02Empresa(empresa);
				// The raw CNAE code is kept next to the resolved subclass. An unregistered code
				// therefore still shows up in codCnae while cnaeSubClasse stays null.
				cnae.setCodCnae(cnaeJson.getCodigo());
				cnae.setCnaeSubClasse(buscarPorCodigo(CnaeSubClasseModel.class, cnaeJson.getCodigo()));
				cnae.setAtividadePrincipal(cnaeJson.getPrincipal());
				cnae.setExerceNoEndereco(cnaeJson.getExerceNoEndereco());
				cnae.setClassificacaoRisco(cnaeJson.getClassificacaoRisco());
				cnae.setErroClassificacaoRisco(cnaeJson.getErroClassificacaoRisco());
				cnaes.add(cnae);
			}
		}
		empresa.setCnaeCollection(cnaes);

		List<StmWs02EmpresaTipoUnidadeModel> tiposUnidade = new ArrayList<>();
		if (json.getTiposUnidade() != null) {
			for (Integer codigo : json.getTiposUnidade()) {
				// Unlike the other codes, an unknown unit type is not tolerated. It throws and
				// stops the whole conversion, so no partial record is returned.
				TpRedeSimTipoUnidadeType tipo = TpRedeSimTipoUnidadeType.getType(codigo);
				if (tipo == null) {
					throw new ExceptionBusiness("Tipo de unidade desconhecido: " + codigo + ".");
				}
				StmWs02EmpresaTipoUnidadeModel tipoUnidade = new StmWs02EmpresaTipoUnidadeModel();
				tipoUnidade.setWs02Empresa(empresa);
				tipoUnidade.setCodTipoUnidade(tipo);
				tiposUnidade.add(tipoUnidade);
			}
		}
		empresa.setTipoUnidadeCollection(tiposUnidade);

		// An empty array sent by RedeSim still yields an empty list; only an absent array leaves
		// the collection null.
		if (json.getPeriodosSimplesNacional() != null) {
			List<StmWs02EmpresaPeriodoSimplesNacionalModel> periodos = new ArrayList<>();
			for (PeriodoRedeSimEnvioJson periodoJson : json.getPeriodosSimplesNacional()) {
				StmWs02EmpresaPeriodoSimplesNacionalModel periodo = new StmWs02EmpresaPeriodoSimplesNacionalModel();
				periodo.setWs02Empresa(empresa);
				// A blank date becomes null, so a period that is still open simply has no
				// exclusion date.
				periodo.setDataInclusao(data(periodoJson.getDataInclusao()));
				periodo.setDataExclusao(data(periodoJson.getDataExclusao()));
				periodos.add(periodo);
			}
			empresa.setPeriodoSimplesNacionalCollection(periodos);
		}
		if (json.getPeriodosMei() != null) {
			List<StmWs02EmpresaPeriodoMeiModel> periodos = new ArrayList<>();
			for (PeriodoRedeSimEnvioJson periodoJson : json.getPeriodosMei()) {
				StmWs02EmpresaPeriodoMeiModel periodo = new StmWs02EmpresaPeriodoMeiModel();
				periodo.setWs02Empresa(empresa);
				periodo.setDataInclusao(data(periodoJson.getDataInclusao()));
				periodo.setDataExclusao(data(periodoJson.getDataExclusao()));
				periodos.add(periodo);
			}
			empresa.setPeriodoMeiCollection(periodos);
		}
		return empresa;
	}

	/**
	 * Builds one partner pointing at its company. Its address and qualifications are filled only
	 * when sent.
	 */
	private StmWs02EmpresaSocioModel converterSocio(SocioRedeSimEnvioJson json, StmWs02EmpresaModel empresa) {
		StmWs02EmpresaSocioModel socio = new StmWs02EmpresaSocioModel();
		socio.setWs02Empresa(empresa);
		socio.setCpfCnpj(json.getCpfCnpj());
		socio.setNome(json.getNome());
		// A blank birth date becomes null, and a badly formed one throws.
		socio.setDataNascimentoPf(data(json.getDataNascimento()));
		socio.setCodSexoPf(TpRedeSimSexoType.getType(json.getSexo()));
		socio.setEmail(json.getEmail());
		socio.setDddTelefone(json.getDdd());
		socio.setTelefone(json.getTelefone());
		if (json.getEndereco() != null) {
			socio.setTipoLogradouroEnd(buscarPorCodigo(TipoLogradouroModel.class, json.getEndereco().getCodigoTipoLogradouro()));
			socio.setEnderecoEnd(json.getEndereco().getLogradouro());
			socio.setNumeroEnd(json.getEndereco().getNumero());
			socio.setComplementoEnd(json.getEndereco().getComplemento());
			socio.setBairroEnd(json.getEndereco().getBairro());
			socio.setCepEnd(json.getEndereco().getCep());
			socio.setMunicipioEnd(buscarPorCodigo(StmRedeSimMunicipioModel.class, json.getEndereco().getCodigoMunicipio()));
		}
		// The qualification collection stays null when RedeSim sends none. When it is sent, it
		// holds only the qualifications whose type is registered.
		if (json.getQualificacoes() != null) {
			List<StmWs02EmpresaSocioQualificacaoModel> qualificacoes = new ArrayList<>();
			for (QualificacaoSocioRedeSimEnvioJson qualificacaoJson : json.getQualificacoes()) {
				// The qualification type is fetched by primary key. An unregistered code skips
				// only that qualification, not the partner.
				StmTipoQualificacaoSocioModel tipo = conexao.buscar(StmTipoQualificacaoSocioModel.class, qualificacaoJson.getCodigoQualificacao());
				if (tipo == null) {
					continue;
				}
				StmWs02EmpresaSocioQualificacaoModel qualificacao = new StmWs02EmpresaSocioQualificacaoModel();
				qualificacao.setSocio(socio);
				qualificacao.setQualificacao(tipo);
				qualificacao.setDataInicioQualificacao(data(qualificacaoJson.getDataInicio()));
				qualificacao.setDataFimQualificacao(data(qualificacaoJson.getDataFim()));
				qualificacao.setCpfCnpjRepresentado(qualificacaoJson.getCpfCnpjRepresentado());
				qualificacao.setValorParticipacao(qualificacaoJson.getValorParticipacao());
				qualificacao.setPorcentagemParticipacao(qualificacaoJson.getPorcentagemParticipacao());
				qualificacao.setParticipacaoQuotas(qualificacaoJson.getParticipacaoQuotas());
				qualificacoes.add(qualificacao);
			}
			socio.setQualificacaoCollection(qualificacoes);
		}
		return socio;
	}

	/** The reference row whose "codigo" is the given code; null for a blank or unknown code. */
	private <T> T buscarPorCodigo(Class<T> classe, String codigo) {
		if (StringUtils.isBlank(codigo)) {
			return null;
		}
		ConsultaComParametros consulta = new ConsultaComParametros(classe);
		// The code goes in as a bound parameter, never concatenated into the query text.
		consulta.concatenar(" SELECT r FROM " + classe.getSimpleName() + " r WHERE r.codigo = :codigo ");
		consulta.adicionarParametro("codigo", codigo);
		return classe.cast(conexao.buscarPrimeiroResultado(consulta));
	}

	/**
	 * Blank text returns null, so an optional date that was not sent is simply left unset.
	 */
	private static Date data(String texto) {
		if (StringUtils.isBlank(texto)) {
			return null;
		}
		try {
			// A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
			// is lenient by default, so an out-of-range day rolls over into the next month instead
			// of failing.
			return new SimpleDateFormat(FORMATO_DATA).parse(texto);
		} catch (ParseException e) {
			// The message quotes the text received and the expected pattern, so the sender can
			// correct the value.
			throw new ExceptionBusiness("Data inválida: " + texto + " (esperado " + FORMATO_DATA + ").");
		}
	}
}
